/*
 * Bundles several unrelated two-argument callbacks into one class, chosen by kind: bulk selection
 * on the import screen, the submission overflow menu, playlist video clicks, and two delimiter
 * searches that report a match as an index and length pair. Each branch casts target and both
 * arguments to the types it expects, so a mismatched call fails with ClassCastException. UI
 * branches return Unit, and the search branches return a Pair or null.
 */
package app.importflow

import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.lifecycleScope

import com.veldevex.tube.data.approvals.dto.PendingApprovalDto
import com.veldevex.tube.data.playlist.PlaylistItem
import com.veldevex.tube.data.youtube.CandidateType
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment


/**
 * Two-argument callback whose behaviour is chosen by [kind]; [target] is the object it works on.
 * Kind 2, a copy of kotlinx.coroutines' SafeCollector context check, is kept out of the build in
 * LambdaDispatcherLibrary.kt.
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // Selects or clears every candidate of one type
                val fragment = target as ImportFromYouTubeFragment
                val type = first as CandidateType
                val checked = second as Boolean
                val state = fragment.viewModel.state
                val review = state.value as? Review
                if (review != null) {
                    // Only candidates of the given type are touched: with VIDEO candidates x and
                    // y, checked true adds {x, y} to the selection and false removes them, leaving
                    // selections of other types as they were.
                    val ids = review.candidates.filter { it.type == type }.map { it.youtubeId }.toSet()
                    state.value = review.copy(selected = if (checked) review.selected + ids else review.selected - ids)
                }
                return Unit
            }
            1 -> {
                // Shows the overflow menu of a submission
                val fragment = target as MySubmissionsFragment
                val anchor = first as View
                val item = second as PendingApprovalDto
                val context = fragment.requireContext()
                val popup = PopupMenu(context, anchor, Gravity.NO_GRAVITY)
                popup.menuInflater.inflate(R.menu.menu_my_submission_overflow, popup.menu)
                // The listener returns whatever the fragment handler returns for the clicked item,
                // which PopupMenu takes as whether the click was handled.
                popup.setOnMenuItemClickListener { menuItem ->
                    fragment.onSubmissionMenuItemClick(menuItem, item)
                }
                popup.show()
                return Unit
            }
            3 -> {
                // Prefetches and plays the clicked playlist video
                val fragment = target as PlaylistDetailFragment
                val item = first as PlaylistItem
                val position = second as Int
                Log.d("PlaylistDetailFragment", "Video clicked: ${item.title} at position $position")
                // Prefetch is requested before playback starts, under the fragment's
                // lifecycleScope, so its work ends with the fragment's lifecycle.
                fragment.prefetchService.triggerPrefetch(item.videoId, fragment.lifecycleScope)
                fragment.playVideo(item.videoId, position)
                return Unit
            }
            4 -> {
                // Finds the next delimiter char as an (index, length) pair
                val chars = target as CharArray
                val text = first as CharSequence
                val startIndex = second as Int
                val index = text.indexOfAny(chars, startIndex, false)
                // Every delimiter is one char, so the length is always 1: with chars ',' and ';'
                // in "a;b" from index 0, the result is (1, 1).
                return if (index >= 0) index to 1 else null
            }
            else -> {
                // Finds the first delimiter string at or after the start index as an (index, length) pair
                @Suppress("UNCHECKED_CAST")
                val delimiters = target as List<String>
                val text = first as CharSequence
                val startIndex = second as Int
                var match: Pair<Int, String>? = null
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = text.indexOf(delimiter, startIndex)
                    if (index >= 0) {
                        match = index to delimiter
                    }
                } else {
                    // Positions run up to text.length inclusive. At each position the first
                    // delimiter in list order that matches wins, so the earliest position beats
                    // list order and list order only breaks ties: with "a" listed before "ab",
                    // "xab" gives (1, 1).
                    val indices = startIndex.coerceAtLeast(0)..text.length
                    if (text is String) {
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull { it.regionMatches(0, text, index, it.length, false) }
                            if (delimiter != null) {
                                match = index to delimiter
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val delimiter = delimiters.firstOrNull { it.regionMatches(0, text, index, it.length, false) }
                            if (delimiter != null) {
                                match = index to delimiter
                                break
                            }
                        }
                    }
                }
                // The matched delimiter is reduced to its length, and null means no delimiter was
                // found from the start index on.
                return match?.let { it.first to it.second.length }
            }
        }
    }
}
