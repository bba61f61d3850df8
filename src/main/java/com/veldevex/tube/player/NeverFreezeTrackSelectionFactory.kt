package com.veldevex.tube.player

import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.ExoTrackSelection

/**
 * Adaptive track selection that steps down early rather than letting the picture freeze: a lower
 * quality is taken as soon as the bandwidth estimate drops (with up to 5 s buffered), and a higher
 * one only after 10 s of buffer.
 */
class NeverFreezeTrackSelectionFactory : ExoTrackSelection.Factory by AdaptiveTrackSelection.Factory(
    10_000,
    5_000,
    5_000,
    0.7f,
)
