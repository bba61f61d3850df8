package com.veldevex.tube.data.extractor

/**
 * Data class for playlist metadata.
 */
data class PlaylistMetadata(
    val title: String? = null,
    val description: String? = null,
    val thumbnailUrl: String? = null,
    val itemCount: Int? = null
)
