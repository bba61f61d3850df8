package app.player2

import com.veldevex.tube.data.extractor.PlaybackSelection
import app.streams.StreamState

/**
 * Stream state once recovery of the stream has been exhausted, keeping the last selection.
 */
public data class RecoveryExhausted(
    val streamId: String,
    val selection: PlaybackSelection,
) : StreamState()
