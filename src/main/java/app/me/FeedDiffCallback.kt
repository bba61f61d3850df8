/*
 * Compares list items for a RecyclerView adapter's DiffUtil. The viewType given at construction
 * picks which concrete class both items are cast to and which key identifies them. areItemsTheSame
 * matches items by that key, and areContentsTheSame then compares the full values with equals.
 * DiffUtil asks about contents only for pairs whose keys already matched. If the viewType does not
 * fit the list's real item class, the cast throws ClassCastException.
 */
package app.me

import androidx.recyclerview.widget.DiffUtil
import app.channel.ui.PlaylistVideoUiItem
import com.veldevex.tube.data.channel.ChannelLiveStream
import com.veldevex.tube.data.channel.ChannelPlaylist
import com.veldevex.tube.data.channel.ChannelShort
import com.veldevex.tube.data.channel.ChannelVideo
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.me.ChipItem
import com.veldevex.tube.data.me.MeFeedVideo
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.data.model.HomeSection
import com.veldevex.tube.data.search.dto.SearchHitDto
import com.veldevex.tube.data.shorts.ShortsItem

/**
 * The viewType is fixed per instance, so each callback serves a list of one item type. Any value
 * other than 0 to 12 falls through to PlaylistVideoUiItem.
 */
class FeedDiffCallback<T : Any>(
    private val viewType: Int
) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (viewType) {
            // Chips with the same id but different runtime classes count as different items, so
            // DiffUtil removes one and inserts the other instead of updating in place.
            0 -> (oldItem as ChipItem).id == (newItem as ChipItem).id && oldItem::class == newItem::class
            1 -> (oldItem as FavoriteVideo).videoId == (newItem as FavoriteVideo).videoId
            2 -> (oldItem as MeFeedVideo).videoId == (newItem as MeFeedVideo).videoId
            // Types 2 and 3 both hold MeFeedVideo and share the videoId key.
            3 -> (oldItem as MeFeedVideo).videoId == (newItem as MeFeedVideo).videoId
            4 -> (oldItem as SearchHitDto).youtubeId == (newItem as SearchHitDto).youtubeId
            5 -> (oldItem as ShortsItem).id == (newItem as ShortsItem).id
            // A string is its own key, so an edited string shows as a removal plus an insertion,
            // never a content change.
            6 -> (oldItem as String) == (newItem as String)
            7 -> (oldItem as HomeSection).categoryId == (newItem as HomeSection).categoryId
            8 -> (oldItem as Category).id == (newItem as Category).id
            9 -> (oldItem as ChannelLiveStream).id == (newItem as ChannelLiveStream).id
            10 -> (oldItem as ChannelPlaylist).id == (newItem as ChannelPlaylist).id
            11 -> (oldItem as ChannelShort).id == (newItem as ChannelShort).id
            12 -> (oldItem as ChannelVideo).id == (newItem as ChannelVideo).id
            else -> (oldItem as PlaylistVideoUiItem).item.videoId == (newItem as PlaylistVideoUiItem).item.videoId
        }
    }

    // All item types are data classes, so contents compare with full equals.
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        // Each branch must map viewType to the same class as in areItemsTheSame, or a cast fails
        // here.
        return when (viewType) {
            0 -> (oldItem as ChipItem) == (newItem as ChipItem)
            1 -> (oldItem as FavoriteVideo) == (newItem as FavoriteVideo)
            2 -> (oldItem as MeFeedVideo) == (newItem as MeFeedVideo)
            3 -> (oldItem as MeFeedVideo) == (newItem as MeFeedVideo)
            4 -> (oldItem as SearchHitDto) == (newItem as SearchHitDto)
            5 -> (oldItem as ShortsItem) == (newItem as ShortsItem)
            6 -> (oldItem as String) == (newItem as String)
            7 -> (oldItem as HomeSection) == (newItem as HomeSection)
            8 -> (oldItem as Category) == (newItem as Category)
            9 -> (oldItem as ChannelLiveStream) == (newItem as ChannelLiveStream)
            10 -> (oldItem as ChannelPlaylist) == (newItem as ChannelPlaylist)
            11 -> (oldItem as ChannelShort) == (newItem as ChannelShort)
            12 -> (oldItem as ChannelVideo) == (newItem as ChannelVideo)
            else -> (oldItem as PlaylistVideoUiItem) == (newItem as PlaylistVideoUiItem)
        }
    }
}
