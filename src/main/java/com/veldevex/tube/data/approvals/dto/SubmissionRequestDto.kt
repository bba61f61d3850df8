/*
 * Moshi request bodies for ApprovalApi: the full submission sent on creation, and the note-only
 * body used to edit an existing submission.
 */
package com.veldevex.tube.data.approvals.dto

import com.squareup.moshi.Json

/** A new submission; [name] and [thumbnailUrl] prefill the reviewer's view. */
data class SubmissionRequestDto(
    @Json(name = "youtubeId") val youtubeId: String,
    @Json(name = "type") val type: String,
    @Json(name = "categories") val categories: List<String>,
    @Json(name = "name") val name: String? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "submitterNote") val submitterNote: String? = null,
)

/**
 * Body of ApprovalApi.updateNote; it carries only the submitter note.
 */
data class SubmissionNoteDto(
    @Json(name = "submitterNote") val submitterNote: String?,
)
