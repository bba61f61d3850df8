package app.player2

import com.veldevex.tube.data.extractor.PlaybackSelection
import app.streams.StreamState

/**
 * Stream state holding the playback selection resolved for a stream.
 */
public data class PlaybackReadyState(
    val streamId: String,
    val selection: PlaybackSelection,
) : StreamState() {
    /**
     * The text uses the prefix "Ready" instead of the class name.
     */
    override fun toString(): String = "Ready(streamId=$streamId, selection=$selection)"
}
