package app.player2

import android.util.Log
import com.veldevex.tube.data.extractor.ResolvedStreams
import kotlinx.coroutines.delay

/**
 * Reloads a live stream after [delayMs] if it is still the stream being played.
 */
    internal suspend fun PlayerViewModel.refreshLiveStream(delayMs: Long, resolved: ResolvedStreams) {
        delay(delayMs)

        val currentState = mutableUiState.value.streamState
        // The delay may outlast the stream, so refresh only if it is still ready and has the same
        // id; otherwise a newer stream would be replaced.
        if (currentState is PlaybackReadyState && currentState.streamId == resolved.streamId) {
            reloadStream(
                streamId = resolved.streamId,
                currentSelection = currentState.selection
            )
        } else {
            Log.d("PlayerViewModel", "Live stream: skipping refresh, stream changed")
        }
    }
