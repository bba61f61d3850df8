/*
 * Loads a playlist for a PlayerViewModel: it marks the UI as loading, hands off to loadStreams,
 * and turns any failure other than cancellation into an error state.
 */
package app.player2

import android.util.Log
import app.player3.PlayerBinder
import com.veldevex.tube.play.R
import java.util.concurrent.CancellationException

private suspend fun PlayerViewModel.loadPlaylist(
    playlistId: String,
    trackKey: String?,
    position: Int,
    forceRefresh: Boolean,
) {
    // Switch to the loading state before the streams are fetched
    _uiState.value = _uiState.value.copy(
        loadState = LoadState.Loading,
    )

    try {
        loadStreams(playlistId, trackKey, position, forceRefresh)
    } catch (e: Exception) {
        // Cancellation is rethrown so the calling coroutine still stops instead of showing a
        // playback error.
        if (e is CancellationException) throw e
        Log.e("PlayerViewModel", "Failed to load playlist: $playlistId", e)
        _uiState.value = _uiState.value.copy(
            loadState = LoadState.Error(R.string.player_stream_error),
        )
    }
}

private suspend fun PlayerBinder.runResolveAndPlay(
    videoId: String,
    preferredQuality: Int,
    trackKey: String?,
    forcePlay: Boolean,
) = resolveAndPlay(videoId, preferredQuality, trackKey, forcePlay)
