/*
 * Declares the backend's download endpoints, each keyed by video id in the path except the two
 * event posts. The policy, token and manifest calls return their bodies directly, so Retrofit
 * throws HttpException on an error status. The event posts return Response<Unit> instead, which
 * leaves checking the status to the caller.
 */
package com.veldevex.tube.data.source.api

import com.veldevex.tube.data.model.api.models.DownloadFailedEvent
import com.veldevex.tube.data.model.api.models.DownloadManifestDto
import com.veldevex.tube.data.model.api.models.DownloadPolicyDto
import com.veldevex.tube.data.model.api.models.DownloadStartedEvent
import com.veldevex.tube.data.model.api.models.DownloadTokenDto
import com.veldevex.tube.data.model.api.models.DownloadTokenRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Download permission: the policy for a video, a short-lived token, and the manifest it opens. */
interface DownloadApi {

    @GET("v1/downloads/{videoId}/policy")
    suspend fun getPolicy(@Path("videoId") videoId: String): DownloadPolicyDto

    @POST("v1/downloads/{videoId}/token")
    suspend fun requestToken(@Path("videoId") videoId: String, @Body body: DownloadTokenRequest): DownloadTokenDto

    @GET("v1/downloads/{videoId}/manifest")
    suspend fun getManifest(@Path("videoId") videoId: String, @Query("token") token: String): DownloadManifestDto

    @POST("v1/downloads/events/started")
    suspend fun reportStarted(@Body event: DownloadStartedEvent): Response<Unit>

    @POST("v1/downloads/events/failed")
    suspend fun reportFailed(@Body event: DownloadFailedEvent): Response<Unit>
}
