package com.veldevex.tube.player

import androidx.media3.common.TrackSelectionParameters
import com.veldevex.tube.data.extractor.VideoTrack

/**
 * The quality a video starts at before the player has measured any bandwidth: at most
 * [COLD_START_MAX_HEIGHT], so the first frame comes quickly; adaptive selection raises it later.
 */
class ColdStartQualityChooser {
    /** The tallest track with a URL up to the cold-start height, else the shortest one. */
    fun choose(tracks: List<VideoTrack>): VideoTrack? {
        val withUrl = tracks.filter { !it.url.isNullOrBlank() }
        return withUrl.filter { (it.height ?: 0) in 1..COLD_START_MAX_HEIGHT }
            .maxWithOrNull(compareBy<VideoTrack> { it.height ?: 0 }.thenBy { it.bitrate ?: 0 })
            ?: withUrl.minByOrNull { it.height ?: Int.MAX_VALUE }
    }

    /** Track selection parameters that let adaptive streams start at the cold-start height. */
    fun initialParameters(base: TrackSelectionParameters): TrackSelectionParameters =
        base.buildUpon().setMaxVideoSize(Int.MAX_VALUE, COLD_START_MAX_HEIGHT).build()

    companion object {
        const val COLD_START_MAX_HEIGHT = 480
    }
}
