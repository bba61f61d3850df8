/*
 * Saves or removes a playlist through subscriptionRepository for PlaylistDetailFragment. The save
 * path builds a SavedPlaylist from the header, with its URL made from a fixed path and the
 * playlist id. Any failure is only logged, and the button is re-enabled in every case.
 */
package app.playlist

import android.util.Log
import com.veldevex.tube.data.local.SavedPlaylist
import com.veldevex.tube.data.playlist.PlaylistHeader
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Saves or unsaves the playlist described by [header] on the IO dispatcher,
 * then re-enables the save button whatever the outcome.
 */
internal suspend fun PlaylistDetailFragment.playlistSaveToggle(header: PlaylistHeader, isSaved: Boolean) {
    try {
        // The repository calls run on the IO dispatcher, and the coroutine resumes on its calling
        // dispatcher for the binding update below.
        withContext(Dispatchers.IO) {
            if (isSaved) {
                subscriptionRepository.unsavePlaylist(header.id)
            } else {
                subscriptionRepository.savePlaylist(
                    SavedPlaylist(
                        playlistId = header.id,
                        playlistUrl = "https://www.youtube.com/${YOUTUBE_PLAYLIST_QUERY_PATH}${header.id}",
                        name = header.title,
                        thumbnailUrl = header.thumbnailUrl,
                        uploaderName = header.channelName,
                    ),
                )
            }
        }
    } catch (error: Throwable) {
        // Throwable, cancellation included, is caught and logged here and not rethrown.
        Log.e("PlaylistDetailFragment", "Failed to toggle save for ${header.id}", error)
    } finally {
        // binding may be null once the view is gone; the safe calls then skip re-enabling.
        binding?.savePlaylistButton?.isEnabled = true
    }
}

/**
 * Placed between the fixed host and the playlist id to form playlistUrl.
 */
private const val YOUTUBE_PLAYLIST_QUERY_PATH = "playlist?list="
