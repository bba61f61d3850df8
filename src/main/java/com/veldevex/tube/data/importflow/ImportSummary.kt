package com.veldevex.tube.data.importflow

/** [rateLimited] is set when the backend stopped the import before every candidate was checked. */
data class ImportSummary(
    val added: Int,
    val sentForReview: Int,
    val skipped: Int,
    val rateLimited: Boolean,
)
