package app.player2

import com.veldevex.tube.data.extractor.PlaybackSelection

/** A new playback selection is ready for a live stream refresh. */
public data class LiveRefreshReady(
    val streamId: String,
    val newSelection: PlaybackSelection,
) : PlayerEvent() {
    /**
     * The text uses the name LiveStreamRefreshReady, not the class name.
     */
    override fun toString(): String = "LiveStreamRefreshReady(streamId=$streamId, newSelection=$newSelection)"
}
