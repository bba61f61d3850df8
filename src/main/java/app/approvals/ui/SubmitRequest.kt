package app.approvals.ui

/** Body of a content submission as the backend reads it; [curatorEditedPayload] is set only by curators. */
data class SubmitRequest(
    val youtubeId: String,
    val type: String,
    val category: String,
    val rationale: String,
    val submitterNote: String?,
    val contextHint: String?,
    val curatorEditedPayload: String?,
)
