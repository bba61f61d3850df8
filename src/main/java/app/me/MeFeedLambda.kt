/*
 * Builds the Me feed state from the user's subscriptions, saved playlists and cached channel
 * videos. Channel and playlist chips are merged into one list, newest first. The cached videos,
 * narrowed to the selected channel when there is one, are split into shorts and regular videos,
 * each converted by the repository. The channel id and favorites are passed into the content state
 * as given.
 */
package app.me

import com.veldevex.tube.data.local.ChannelVideoCache
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.local.SavedPlaylist
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.data.me.ChipItem
import com.veldevex.tube.data.me.MeFeedRepository
import com.veldevex.tube.data.me.MeFeedState

class MeFeedLambda(
    private val repository: MeFeedRepository,
) {
    suspend operator fun invoke(
        subscribedChannels: List<SubscribedChannel>,
        savedPlaylists: List<SavedPlaylist>,
        videoCaches: List<ChannelVideoCache>,
        channelId: String?,
        favorites: List<FavoriteVideo>,
    ): MeFeedState {
        // The result is Empty whenever there are no chips, even if videoCaches or favorites are
        // not empty.
        if (subscribedChannels.isEmpty() && savedPlaylists.isEmpty()) return MeFeedState.Empty

        // Build typed chips sorted by added/saved date descending
        val channelChips = subscribedChannels.map { it.subscribedAt to ChipItem.Channel(it.channelId, it.name, it.avatarUrl, it.channelUrl) }
        val playlistChips = savedPlaylists.map { it.savedAt to ChipItem.Playlist(it.playlistId, it.name, it.thumbnailUrl, it.playlistUrl) }
        // sortedByDescending is stable, and playlists come first in the concatenation, so a
        // playlist wins ties: channel at 9, playlist at 5, channel at 5 sort as channel 9,
        // playlist 5, channel 5.
        val sortedChips = (playlistChips + channelChips)
            .sortedByDescending { it.first }
            .map { it.second }

        // Filter by the selected channel if one is set
        val filteredVideos = if (channelId != null) videoCaches.filter { it.channelId == channelId } else videoCaches
        // Each pass keeps the order of videoCaches, and every filtered video goes through
        // toFeedVideo in exactly one of the two passes.
        val shortCandidates = filteredVideos.asSequence()
            .filter { it.isShort }
            .map { repository.toFeedVideo(it) }
            .toList()
        val videoCandidates = filteredVideos.asSequence()
            .filterNot { it.isShort }
            .map { repository.toFeedVideo(it) }
            .toList()

        // The arguments are positional, so their order must match the Content constructor.
        return MeFeedState.Content(
            sortedChips,
            shortCandidates,
            videoCandidates,
            false,
            channelId,
            favorites,
        )
    }
}
