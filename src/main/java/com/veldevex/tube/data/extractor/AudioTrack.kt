/*
 * Describes one playable audio stream; only url is required, and every other field may be null or
 * defaulted.
 */
package com.veldevex.tube.data.extractor

/**
 * Tracks built without an explicit source take VR_NATIVE.
 */
data class AudioTrack(
    val url: String,
    val mimeType: String?,
    val bitrate: Int?,
    val codec: String?,
    val syntheticDashMetadata: SyntheticDashMetadata? = null,
    val language: String? = null,
    val trackName: String? = null,
    val trackType: AudioTrackKind? = null,
    val source: AudioTrackSource = AudioTrackSource.VR_NATIVE,
)
