/*
 * Wraps ApprovalApi so that every method returns a Result instead of throwing. Each request runs
 * inside call, which turns any exception except cancellation into a failure. Calls that get a raw
 * Response pass it through unit, which maps an error status to an exception that call then
 * catches. The three submit methods differ only in the type string they send.
 */
package com.veldevex.tube.data.approvals

import com.veldevex.tube.data.approvals.dto.PendingApprovalDto
import com.veldevex.tube.data.approvals.dto.SubmissionNoteDto
import com.veldevex.tube.data.approvals.dto.SubmissionRequestDto
import kotlinx.coroutines.CancellationException
import retrofit2.Response

/**
 * The user's submissions. Failures come back as a failed Result: [RateLimitError] for 429, the
 * backend's message (such as "Already exists" for 409) for other refused submissions, and
 * [AlreadyReviewedError] for a withdrawal the backend refuses with 409.
 */
class MySubmissionsRepository(private val api: ApprovalApi) {

    suspend fun getMySubmissions(): Result<List<PendingApprovalDto>> = call { api.getMySubmissions() }

    suspend fun submitChannel(youtubeId: String, categories: List<String>, name: String?, thumbnailUrl: String?, note: String?) =
        submit("CHANNEL", youtubeId, categories, name, thumbnailUrl, note)

    suspend fun submitPlaylist(youtubeId: String, categories: List<String>, name: String?, thumbnailUrl: String?, note: String?) =
        submit("PLAYLIST", youtubeId, categories, name, thumbnailUrl, note)

    suspend fun submitVideo(youtubeId: String, categories: List<String>, name: String?, thumbnailUrl: String?, note: String?) =
        submit("VIDEO", youtubeId, categories, name, thumbnailUrl, note)

    suspend fun updateSubmissionNote(type: String, id: String, note: String?): Result<Unit> =
        call { api.updateNote(type, id, SubmissionNoteDto(note)).unit() }

    suspend fun deleteSubmission(type: String, id: String): Result<Unit> = call {
        val response = api.delete(type, id)
        // Checked before unit, so a 409 on withdrawal becomes AlreadyReviewedError rather than the
        // generic backend message.
        if (response.code() == 409) throw AlreadyReviewedError()
        response.unit()
    }

    private suspend fun submit(
        type: String,
        youtubeId: String,
        categories: List<String>,
        name: String?,
        thumbnailUrl: String?,
        note: String?,
    ): Result<Unit> = call {
        api.submit(SubmissionRequestDto(youtubeId, type, categories, name, thumbnailUrl, note)).unit()
    }

    private fun Response<*>.unit() {
        if (isSuccessful) return
        // A missing or non-numeric Retry-After gives 0; for example, "Retry-After: abc" becomes
        // RateLimitError(0).
        if (code() == 429) throw RateLimitError(headers()["Retry-After"]?.toLongOrNull() ?: 0L)
        // A blank error body falls back to the status, so an empty 500 gives the message "HTTP
        // 500".
        throw IllegalStateException(errorBody()?.string()?.takeIf { it.isNotBlank() } ?: "HTTP ${code()}")
    }

    private suspend fun <T> call(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
