package com.veldevex.tube.data.youtube

/** A subscription, playlist or liked video read from the user's YouTube account. */
data class ImportCandidate(
    val youtubeId: String,
    val type: CandidateType,
    val title: String,
    val thumbnailUrl: String?,
)
