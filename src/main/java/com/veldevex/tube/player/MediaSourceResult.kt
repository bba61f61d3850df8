package com.veldevex.tube.player

import androidx.media3.exoplayer.source.MediaSource

/** A media source the player was given, with the kind of adaptive stream behind it. */
data class MediaSourceResult(val source: MediaSource, val adaptiveType: AdaptiveType) {
    enum class AdaptiveType { HLS, DASH, SYNTH_ADAPTIVE, SYNTHETIC_DASH, NONE }
}
