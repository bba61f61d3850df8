/*
 * Retrofit interface for listing, creating, re-noting and withdrawing the user's submissions; note
 * edits and withdrawals are addressed by the submission's type and id as path segments.
 */
package com.veldevex.tube.data.approvals

import com.veldevex.tube.data.approvals.dto.PendingApprovalDto
import com.veldevex.tube.data.approvals.dto.SubmissionNoteDto
import com.veldevex.tube.data.approvals.dto.SubmissionRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/** The signed-in user's submissions to the approved registry. */
interface ApprovalApi {

    /**
     * Returns the parsed list directly, so a non-2xx status surfaces as Retrofit's HttpException
     * rather than a Response.
     */
    @GET("v1/submissions")
    suspend fun getMySubmissions(): List<PendingApprovalDto>

    /**
     * Returns a Response instead of throwing on an error status, so the caller can read the status
     * code, Retry-After header and error body.
     */
    @POST("v1/submissions")
    suspend fun submit(@Body body: SubmissionRequestDto): Response<PendingApprovalDto>

    @PATCH("v1/submissions/{type}/{id}")
    suspend fun updateNote(
        @Path("type") type: String,
        @Path("id") id: String,
        @Body body: SubmissionNoteDto,
    ): Response<Unit>

    @DELETE("v1/submissions/{type}/{id}")
    suspend fun delete(@Path("type") type: String, @Path("id") id: String): Response<Unit>
}
