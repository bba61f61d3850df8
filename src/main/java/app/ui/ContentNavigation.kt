/*
 * Maps a tapped card to a global navigation action, choosing the destination by the item's subtype
 * and passing the item's fields as string-keyed bundle arguments that the destination screen reads
 * back under the same keys.
 */
package app.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.play.R

/**
 * Opens a content card: a video in the player, a channel or a playlist on its detail screen.
 */
fun Fragment.openContentItem(item: ContentItem) {
    // A null viewCount is sent as -1L, so the player always gets a Long: 1200 passes as 1200, an
    // unknown count as -1. A playlist always carries excluded = false.
    when (item) {
        is ContentItem.Video -> findNavController().navigate(
            R.id.action_global_playerFragment,
            bundleOf(
                "videoId" to item.id,
                "title" to item.title,
                "channelName" to item.channelName,
                "thumbnailUrl" to item.thumbnailUrl,
                "description" to item.description,
                "durationSeconds" to item.durationSeconds,
                "viewCount" to (item.viewCount ?: -1L),
            )
        )
        is ContentItem.Channel -> findNavController().navigate(
            R.id.action_global_channelDetailFragment,
            bundleOf(
                "channelId" to item.id,
                "channelName" to item.name,
                "channelAvatarUrl" to item.avatarUrl,
            )
        )
        is ContentItem.Playlist -> findNavController().navigate(
            R.id.action_global_playlistDetailFragment,
            bundleOf(
                "playlistId" to item.id,
                "playlistTitle" to item.title,
                "excluded" to false,
            )
        )
    }
}
