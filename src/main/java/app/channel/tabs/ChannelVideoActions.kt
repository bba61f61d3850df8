/*
 * Handles a tap on a channel video by starting a prefetch of its stream in the fragment's
 * lifecycle scope. It then opens the player through a global navigation action, passing the
 * video's details and the channel id in a bundle.
 */
package app.channel.tabs

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.data.channel.ChannelVideo
import com.veldevex.tube.play.R

class ChannelVideoActions(
    private val fragment: ChannelVideosFragment
) : (ChannelVideo) -> Unit {

    override fun invoke(video: ChannelVideo) {
        fragment.prefetchService.triggerPrefetch(video.id, fragment.lifecycleScope)
        val bundle = Bundle().apply {
            putString("videoId", video.id)
            putString("title", video.title)
            // A missing uploader name, thumbnail or duration becomes an empty string or 0. An
            // unknown view count becomes -1, so the player can tell it apart from a real count of
            // zero.
            putString("channelName", video.uploaderName ?: "")
            putString("thumbnailUrl", video.thumbnailUrl ?: "")
            putInt("durationSeconds", video.durationSeconds?.toInt() ?: 0)
            putLong("viewCount", video.viewCount ?: -1L)
            putString("channelId", fragment.channelId)
        }
        fragment.findNavController().navigate(R.id.action_global_playerFragment, bundle)
    }
}
