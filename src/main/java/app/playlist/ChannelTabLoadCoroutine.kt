/*
 * Drives first-page and next-page loads for a channel tab on ChannelDetailViewModel, dispatching
 * by tab to per-tab loaders and turning any non-cancellation Exception into that tab's error
 * state. Each function uses a ChannelTabPagination flag to mark the load in flight and clears it
 * in finally. The flag is therefore reset on success, error, early return or cancellation.
 * Cancellation is always rethrown so the coroutine still stops.
 */
package app.playlist

import android.util.Log
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.source.AvailabilityCheckType
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads the first page of [tab]. The channel's availability is checked first; a failed
 * check is treated as available, while an unavailable channel publishes
 * [PlaylistResult.Unavailable] and stops the load.
 */
internal suspend fun ChannelDetailViewModel.loadInitialTab(
    tab: ChannelTab,
    controller: ChannelTabPagination,
) {
    val id = channelId
    try {
        val available =
            try {
                contentService.verifyAvailable(AvailabilityCheckType.CHANNEL, id)
            } catch (error: Exception) {
                // Rethrown so a cancelled coroutine is not treated as a failed check that then
                // proceeds to load.
                if (error is CancellationException) throw error
                Log.w("ChannelDetailViewModel", "loadInitial availability check failed for $id; proceeding", error)
                // A failed check counts as available, so a network error during the check still
                // leads to a normal load rather than Unavailable.
                true
            }
        if (!available) {
            Log.i("ChannelDetailViewModel", "loadInitial: channel $id is unavailable; aborting tab load")
            aboutState.value = PlaylistResult.Unavailable
            return
        }
        Log.d("ChannelDetailViewModel", "Loading initial content for tab: $tab")
        beginInitialTabLoad(tab)

        when (tab) {
            ChannelTab.VIDEOS -> loadVideosInitial(controller)
            ChannelTab.LIVE -> loadLiveInitial(controller)
            ChannelTab.SHORTS -> loadShortsInitial(controller)
            ChannelTab.PLAYLISTS -> loadPlaylistsInitial(controller)
            // ABOUT has no paged list here, so nothing loads, though beginInitialTabLoad has
            // already run.
            ChannelTab.ABOUT -> Unit
        }
    } catch (error: Exception) {
        if (error is CancellationException) throw error
        Log.e("ChannelDetailViewModel", "Failed to load $tab", error)
        showInitialTabError(tab, error.message ?: "Unknown error")
    } finally {
        // This also runs after the unavailable early return and on cancellation, so the flag
        // cannot stay stuck.
        controller.isInitialLoading = false
    }
}

/**
 * Loads the following page of tab. Any Exception but a cancellation becomes an append error for that tab.
 */
internal suspend fun ChannelDetailViewModel.loadNextPageTab(
    tab: ChannelTab,
    controller: ChannelTabPagination,
) {
    try {
        Log.d("ChannelDetailViewModel", "Loading next page for tab: $tab")
        // The flag is set inside try so the finally below clears it even when an append throws.
        controller.isAppending = true
        when (tab) {
            ChannelTab.VIDEOS -> appendVideos(controller)
            ChannelTab.LIVE -> appendLiveTab(controller)
            ChannelTab.SHORTS -> appendShorts(controller)
            ChannelTab.PLAYLISTS -> appendPlaylists(controller)
            ChannelTab.ABOUT -> Unit
        }
    } catch (error: Exception) {
        if (error is CancellationException) throw error
        Log.e("ChannelDetailViewModel", "Failed to load next page for $tab", error)
        showTabErrorAppend(tab, error.message ?: "Unknown error")
    } finally {
        controller.isAppending = false
    }
}
