package com.veldevex.tube.data.approvals.dto

import com.squareup.moshi.Json

/**
 * One of the user's submissions. [type] is CHANNEL, PLAYLIST or VIDEO; [status] is PENDING,
 * APPROVED, REJECTED or REQUEST_CHANGES. [submittedAt] is in epoch milliseconds.
 */
data class PendingApprovalDto(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "status") val status: String,
    @Json(name = "youtubeId") val youtubeId: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "category") val category: String? = null,
    @FirestoreTimestamp @Json(name = "submittedAt") val submittedAt: Long? = null,
    @Json(name = "submitterNote") val submitterNote: String? = null,
    @Json(name = "reviewNotes") val reviewNotes: String? = null,
)
