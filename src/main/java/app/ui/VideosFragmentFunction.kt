/*
 * A one-argument function for VideosFragmentNew whose kind sets what the argument means. Kind 0
 * maps an adapter position to that item's id. Other kinds take a video, start its prefetch and
 * open the player with the video's details as arguments.
 */
package app.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.VideosFragmentNew

class VideosFragmentFunction(
    private val fragment: VideosFragmentNew,
    private val kind: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
        val position = p1 as Int
        // getOrNull returns null instead of throwing when the position is out of range. For
        // example, position 5 in a 3-item list gives null.
        fragment.adapter.currentList.getOrNull(position)?.id
    }
    else -> {
        // Prefetch runs in the view lifecycle scope, so it is cancelled when that lifecycle is
        // destroyed.
        val video = p1 as ContentItem.Video
        // Trigger prefetch check for this video
        fragment.prefetchService.triggerPrefetch(
            video.id,
            fragment.viewLifecycleOwner.lifecycleScope
        )
        // A missing viewCount is stored as -1L, so the bundle always holds a Long under that key.
        val args = bundleOf(
            Pair("videoId", video.id),
            Pair("title", video.title),
            Pair("channelName", video.channelName),
            Pair("thumbnailUrl", video.thumbnailUrl),
            Pair("description", video.description),
            Pair("durationSeconds", video.durationSeconds),
            Pair("viewCount", video.viewCount ?: -1L)
        )
        fragment.findNavController().navigate(R.id.action_global_playerFragment, args)
    }
    }
}
