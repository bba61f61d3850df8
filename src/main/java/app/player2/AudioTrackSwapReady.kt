package app.player2

import com.veldevex.tube.data.extractor.PlaybackSelection

/**
 * Event signalling that a new playback selection with a swapped audio track is ready for the stream.
 */
data class AudioTrackSwapReady(
    val streamId: String,
    val newSelection: PlaybackSelection
) : PlayerEvent()
