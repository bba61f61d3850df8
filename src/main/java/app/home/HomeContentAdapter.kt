/*
 * Binds a row of home content that mixes channels, playlists and videos, choosing one of three
 * holders by ContentItem subtype and filling its text, thumbnail, content description and click
 * listener. HomeSectionAdapter sets itemWidth and channelWidth, then notifies with PAYLOAD_WIDTH.
 * The payload bind only resizes rows, while a full bind applies the same widths before the
 * content, so both existing and new rows get them. A width of zero means none is applied.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.locale.LabelFormatter
import app.me.ClickHandler
import app.ui.ContentItemDiffCallback
import app.util.MetaFormatter
import app.util.NumberFormatter
import app.util.ThumbnailLoader
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.ItemHomeChannelBinding
import com.veldevex.tube.databinding.ItemHomePlaylistBinding
import com.veldevex.tube.databinding.ItemHomeVideoBinding
import com.veldevex.tube.play.R

class HomeContentAdapter(val onItemClick: (ContentItem) -> Any?) :
    ListAdapter<ContentItem, RecyclerView.ViewHolder>(diffCallback) {

    // Pre-computed pixel widths
    var itemWidth = 0
    var channelWidth = 0

    /**
     * The when has no else branch, so it compiles only while it covers every ContentItem subtype.
     * The values it returns are the ones onCreateViewHolder switches on and the casts in
     * onBindViewHolder rely on.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is ContentItem.Channel -> VIEW_TYPE_CHANNEL
            is ContentItem.Playlist -> VIEW_TYPE_PLAYLIST
            is ContentItem.Video -> VIEW_TYPE_VIDEO
        }
    }

    /**
     * Whenever the payloads contain PAYLOAD_WIDTH, even alongside others, only the width is
     * applied and the method returns. An empty or other payload list goes to super, which
     * RecyclerView.Adapter routes to the two-argument full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(PAYLOAD_WIDTH)) {
            val width = when (holder) {
                is HomeChannelViewHolder -> channelWidth
                else -> itemWidth
            }
            if (width > 0) {
                // Views without layout params are skipped. Assigning the params back makes the
                // view request a new layout at the new width.
                holder.itemView.layoutParams?.let { lp ->
                    lp.width = width
                    holder.itemView.layoutParams = lp
                }
            }
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val onItemClick = onItemClick
        return when (viewType) {
            VIEW_TYPE_VIDEO -> HomeVideoViewHolder(ItemHomeVideoBinding.inflate(layoutInflater, viewGroup), onItemClick)
            VIEW_TYPE_PLAYLIST -> HomePlaylistViewHolder(ItemHomePlaylistBinding.inflate(layoutInflater, viewGroup), onItemClick)
            VIEW_TYPE_CHANNEL -> HomeChannelViewHolder(ItemHomeChannelBinding.inflate(layoutInflater, viewGroup), onItemClick)
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * Branches on the holder class and casts the item to the matching subtype. This holds only
     * while getItemViewType and onCreateViewHolder pair each subtype with its holder; otherwise
     * the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val isChannel = holder is HomeChannelViewHolder

        // Apply pre-computed width if it has been set
        val width = if (isChannel) channelWidth else itemWidth
        if (width > 0) {
            holder.itemView.layoutParams?.let { lp ->
                lp.width = width
                holder.itemView.layoutParams = lp
            }
        }

        val item = getItem(position)
        if (isChannel) {
            val channelHolder = holder as HomeChannelViewHolder
            val channel = item as ContentItem.Channel
            val binding = channelHolder.binding
            val root = binding.root
            binding.channelName.setText(channel.name)
            // The Int subscriber count is widened to Long and formatted for the locale that
            // LabelFormatter.localeOf gives. The resulting subscribers text is reused in the
            // content description.
            val subscriberCount = NumberFormatter.format(
                channel.subscribers.toLong(),
                LabelFormatter.localeOf(root.context)
            )
            val subscribersText = root.context.getString(R.string.channel_subscribers_format, subscriberCount)
            binding.subscriberCount.setText(subscribersText)
            ThumbnailLoader.loadItem(binding.channelAvatar, channel)
            root.setContentDescription(
                root.context.getString(R.string.a11y_channel_item, channel.name, subscribersText)
            )
            root.setOnClickListener(ClickHandler(channelHolder, channel, 20))
            return
        }
        if (holder is HomePlaylistViewHolder) {
            val playlist = item as ContentItem.Playlist
            val binding = holder.binding
            val root = binding.root
            binding.playlistTitle.setText(playlist.title)
            binding.channelName.setText(playlist.category)
            // itemCount is both the plural quantity and the printed number, so the resource's form
            // always matches the count shown.
            val countText = root.context.resources.getQuantityString(
                R.plurals.video_count,
                playlist.itemCount,
                playlist.itemCount
            )
            binding.videoCount.setText(countText)
            ThumbnailLoader.loadItem(binding.playlistThumbnail, playlist)
            root.setContentDescription(
                root.context.getString(R.string.a11y_playlist_item, playlist.title, playlist.itemCount)
            )
            root.setOnClickListener(ClickHandler(holder, playlist, 21))
            return
        }
        if (holder is HomeVideoViewHolder) {
            val video = item as ContentItem.Video
            val binding = holder.binding
            val root = binding.root
            binding.videoTitle.setText(video.title)
            val locale = LabelFormatter.localeOf(holder.context)
            // A null viewCount is shown as zero views.
            val views = NumberFormatter.format(video.viewCount ?: 0L, locale)
            val resources = holder.context.resources
            val viewsText = holder.context.getString(R.string.video_views_format, views)
            val uploadedDaysAgo = video.uploadedDaysAgo
            val category = video.category
            // A blank category becomes null rather than an empty string, so join receives null for
            // it, as it may for a null age.
            binding.videoMeta.setText(
                MetaFormatter.join(
                    viewsText,
                    MetaFormatter.ageText(resources, uploadedDaysAgo),
                    if (category.isBlank()) null else category
                )
            )
            binding.videoDuration.setText(HomeVideoViewHolder.formatDuration(video.durationSeconds))
            ThumbnailLoader.loadItem(binding.videoThumbnail, video)

            val ageText = MetaFormatter.ageText(holder.context.resources, video.uploadedDaysAgo)
            val viewsLabel = holder.context.getString(R.string.video_views_format, views)
            val durationText = HomeVideoViewHolder.formatDuration(video.durationSeconds)
            val descriptionResources = holder.context.resources
            val title = video.title
            // When ageText is null, the format without an age argument is used, so the description
            // has no empty age part.
            val description = if (ageText != null) {
                descriptionResources.getString(R.string.a11y_video_item, title, durationText, viewsLabel, ageText)
            } else {
                descriptionResources.getString(R.string.a11y_video_item_no_age, title, durationText, viewsLabel)
            }
            root.setContentDescription(description)
            root.setOnClickListener(ClickHandler(holder, video, 22))
        }
    }

    companion object {
        val diffCallback = ContentItemDiffCallback()

        const val PAYLOAD_WIDTH = "payload_width"

        /**
         * Private to this adapter and used only to pair subtypes with holders, so the values just
         * need to be distinct.
         */
        private const val VIEW_TYPE_VIDEO = 2
        private const val VIEW_TYPE_PLAYLIST = 1
        private const val VIEW_TYPE_CHANNEL = 0
    }
}
