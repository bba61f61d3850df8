/*
 * Reacts to values emitted by the player view model's flows, and kind decides how each value is
 * cast and handled. Kind 0 treats values as ShortsEvent and either moves the pager or shows a
 * toast. Kind 1 treats them as video ids to skip. Other kinds take an id-and-streams pair and push
 * audio languages and subtitle tracks into the fragment's per-video state.
 */
package app.player3

import android.widget.Toast
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import kotlinx.coroutines.flow.FlowCollector

/** Shared collector for the ShortsPlayerFragment flows, selected by [kind]. */
class ShortsFlowCollector(
    val fragment: ShortsPlayerFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val b = fragment
                when (value as ShortsEvent) {
                    is SkipCurrent -> {
                        val binding = b.binding
                        // With no binding, the skip event is dropped silently.
                        if (binding != null) {
                            val currentIndex = binding.shortsPager.currentItem
                            val itemCount = b.playerViewModel.items.value.size
                            // The pager advances only when a next item exists; with 5 items and
                            // current index 4 there is nothing to move to, so a toast is shown
                            // instead.
                            if (currentIndex < itemCount - 1) {
                                binding.shortsPager.currentItem = currentIndex + 1
                            } else {
                                Toast.makeText(b.requireContext(), R.string.shorts_error_unavailable, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                    is FeedEmpty -> {
                        Toast.makeText(b.requireContext(), R.string.shorts_error_feed_empty, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            1 -> {
                val videoId = value as String
                val b = fragment
                val items = b.playerViewModel.items.value
                val index = items.indexOfFirst { it.id == videoId }
                // Ids not present in the current item list are ignored; a Short whose streams could
                // not be resolved is skipped.
                if (index >= 0) {
                    b.playerViewModel.skipItemAt(index)
                }
            }
            else -> {
                val (videoId, streams) = @Suppress("UNCHECKED_CAST") (value as Pair<String, ResolvedStreams>)
                fragment.updateAudioLanguages(streams, videoId)
                fragment.getOrCreateSubtitleState(videoId).value = streams.subtitleTracks
                // This receives the same streams after the languages and subtitles for this id
                // have been stored.
                fragment.requestAudioLanguagesIfNeeded(streams, videoId)
            }
        }
    }
}
