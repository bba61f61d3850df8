package com.veldevex.tube.player

/**
 * Result of the source decision algorithm.
 */
sealed interface SourceDecision {
    /** Adaptive DASH served from a manifest URL */
    data class ServerDash(val url: String) : SourceDecision

    /** Locally generated DASH manifest, passed as a data URI */
    data class LocalDash(val dataUri: String) : SourceDecision

    /** Progressive stream (video URL with optional separate audio) */
    data class Progressive(
        val videoUrl: String,
        val videoMime: String?,
        val audioUrl: String?,
        val audioMime: String?,
    ) : SourceDecision

    /** HLS stream URL */
    data class Hls(val url: String) : SourceDecision

    /** No sources available */
    data class None(val reason: String) : SourceDecision
}
