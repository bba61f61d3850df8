/*
 * Runs one long-lived flow collection for the playlist detail screen, chosen by switchId. Most
 * branches pass each emission of a view model or cache flow to PlaylistDetailCollector with a
 * fixed index, while the saved branch updates the fragment itself. start suspends for as long as
 * the chosen collection runs.
 */
package app.playlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.me.PlaylistFilterLambda
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import kotlinx.coroutines.flow.combine

class PlaylistDetailCollector2(
    private val fragment: PlaylistDetailFragment,
    private val switchId: Int
) {
    suspend fun start() {
        when (switchId) {
            0 -> observeDownloads()
            1 -> observeDownloadsWithViewLifecycle()
            2 -> observeHeader()
            3 -> observeItems()
            4 -> observeDownloadState()
            5 -> observeEvents()
            else -> observeSaved()
        }
    }

    private suspend fun observeDownloadsWithViewLifecycle() {
        // Re-enters start with switch 0 inside repeatOnLifecycle. The downloads collection is
        // cancelled whenever the view drops below STARTED and begins again each time it returns to
        // STARTED.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PlaylistDetailCollector2(fragment, 0).start()
        }
    }

    private suspend fun observeHeader() {
        fragment.viewModel.headerState.collect(PlaylistDetailCollector(fragment, 1))
    }

    private suspend fun observeItems() {
        // combine emits only once both flows have a value, then re-filters on every change to
        // either one, so editing the filter reapplies it to the loaded items.
        combine(fragment.viewModel.itemsState, fragment.viewModel.filterText) { items, filter ->
            PlaylistFilterLambda(1).invoke(items, filter)
        }.collect(PlaylistDetailCollector(fragment, 2))
    }

    private suspend fun observeDownloadState() {
        fragment.viewModel.downloadState.collect(PlaylistDetailCollector(fragment, 3))
    }

    private suspend fun observeEvents() {
        fragment.viewModel.events.collect(PlaylistDetailCollector(fragment, 4))
    }

    /** Whether the user has saved the playlist, for the save button. */
    private suspend fun observeSaved() {
        fragment.subscriptionRepository.observeApprovedSavedPlaylists().collect { playlists ->
            val saved = playlists.any { it.playlistId == fragment.playlistId }
            fragment.saved = saved
            // The flag is set even when binding is null, so it stays current while the view is
            // gone.
            fragment.binding?.savePlaylistButton?.isActivated = saved
            fragment.binding?.savePlaylistLabel?.setText(if (saved) R.string.label_saved else R.string.label_save)
        }
    }

    private suspend fun observeDownloads() {
        fragment.cacheManager.downloads.collect(PlaylistDetailCollector(fragment, 0))
    }
}
