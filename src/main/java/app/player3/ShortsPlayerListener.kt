package app.player3

import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.veldevex.tube.data.shorts.ShortsItem
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment

/**
 * Player.Listener for the shorts pager.
 *
 * - BUFFERING: remember the current item id and, if there is one, schedule
 *   the fragment's delayed runnable after 6000ms.
 * - Any other state: cancel the pending runnable and clear the remembered id.
 * - Errors: refresh the stream up to two times per item, then skip the item.
 */
class ShortsPlayerListener(
    private val fragment: ShortsPlayerFragment
) : Player.Listener {

    override fun onPlaybackStateChanged(playbackState: Int) {
        val handler = fragment.mainHandler
        val hideRunnable = fragment.hideRunnable
        // 2 == Player.STATE_BUFFERING
        if (playbackState == 2) {
            // A null binding, meaning no view, leaves lastRequestedId null, so the runnable is not
            // scheduled.
            val pageIndex = fragment.binding?.shortsPager?.currentItem
            // getOrNull turns an out-of-range page index into a null id instead of throwing.
            fragment.lastRequestedId = pageIndex?.let { idx ->
                fragment.playerViewModel.items.value
                    .getOrNull(idx)?.id
            }
            // Remove any prior pending runnable; reschedule only when an id is known.
            handler.removeCallbacks(hideRunnable)
            if (fragment.lastRequestedId != null) {
                handler.postDelayed(hideRunnable, 6000L)
            }
        } else {
            handler.removeCallbacks(hideRunnable)
            fragment.lastRequestedId = null
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        // An error with no view, or with no item at the current page, is ignored and leaves the
        // retry count unchanged.
        val binding = fragment.binding ?: return
        val currentIdx = binding.shortsPager.currentItem
        val currentId = fragment.playerViewModel.items.value
            .getOrNull(currentIdx)?.id ?: return
        // A new failing item starts with a fresh retry budget.
        if (currentId != fragment.lastPlayedId) {
            fragment.lastPlayedId = currentId
            // Here currentPageIndex is used as the retry count for lastPlayedId, not as a page
            // position.
            fragment.currentPageIndex = 0
        }

        // Cancels the buffering timeout so it cannot fire while the item is refreshed or skipped.
        fragment.mainHandler.removeCallbacks(fragment.hideRunnable)
        fragment.lastRequestedId = null

        val failingId = currentId
        val retryCount = fragment.currentPageIndex
        // Counts run 0 to refresh and become 1, then 1 to refresh and become 2. A third error on
        // the same id hits 2 and skips the item.
        if (retryCount >= 2) {
            // Retry budget exhausted: skip the failing item.
            Log.w(
                "ShortsPlayerFragment",
                "onPlayerError ($failingId): recovery exhausted (" +
                    "${error.errorCodeName}) \u2014 skipping"
            )
            val itemList = fragment.playerViewModel.items.value
            // If the failing id is no longer in the list, nothing is skipped and the count stays
            // at 2.
            val idx = itemList.indexOfFirst { it.id == failingId }
            if (idx >= 0) fragment.playerViewModel.skipItemAt(idx)
            return
        }
        fragment.currentPageIndex = retryCount + 1

        // Drop the cached stream URLs and reload the current item in place.
        Log.w(
            "ShortsPlayerFragment",
            "onPlayerError ($failingId) attempt ${retryCount + 1}/2: " +
                "${error.errorCodeName} \u2014 refreshing stream"
        )
        fragment.mpdRegistry.unregisterBoth(failingId)
        fragment.playerController?.forceRefreshCurrent(failingId)
    }
}
