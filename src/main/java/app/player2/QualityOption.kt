package app.player2

import com.veldevex.tube.data.extractor.VideoTrack

/**
 * Quality option for UI display.
 */
data class QualityOption(
        val label: String,
        val track: VideoTrack
)
