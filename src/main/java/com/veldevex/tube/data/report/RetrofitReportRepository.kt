/*
 * Turns a report into a ReportRequestDto, with every enum sent by name, and posts it. The outcome
 * is folded into a Result: success on any 2xx status and RateLimitException on 429. Any other
 * status gives an IllegalStateException carrying the code, and a call that throws gives that
 * exception.
 */
package com.veldevex.tube.data.report

import com.veldevex.tube.data.source.api.ReportApi
import com.veldevex.tube.data.source.api.ReportRequestDto
import kotlinx.coroutines.CancellationException

/** Sends reports to the backend; a 429 fails with [RateLimitException]. */
class RetrofitReportRepository(private val api: ReportApi) : ReportRepository {

    /**
     * A distinct type lets callers tell a rate limit from other failures with an is check.
     */
    class RateLimitException : Exception("Too many reports, try again later.")

    override suspend fun submitReport(
        targetType: ReportTargetType,
        targetId: String,
        reasons: List<ReportReason>,
        otherText: String?,
        parentTargetType: ReportTargetType?,
        parentTargetId: String?,
        subType: ReportContentSubType?,
    ): Result<Unit> = try {
        val response = api.submitReport(
            ReportRequestDto(
                targetType.name,
                targetId,
                reasons.map { it.name },
                otherText,
                parentTargetType?.name,
                parentTargetId,
                subType?.name,
            )
        )
        when {
            response.isSuccessful -> Result.success(Unit)
            response.code() == 429 -> Result.failure(RateLimitException())
            else -> Result.failure(IllegalStateException("Failed to submit report (HTTP ${response.code()})."))
        }
    } catch (e: CancellationException) {
        // This branch comes before the general Exception branch, which would otherwise turn
        // cancellation into a failed Result.
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
