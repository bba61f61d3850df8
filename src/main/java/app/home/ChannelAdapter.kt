/*
 * Binds each Channels-tab row from a ContentItem.Channel. The subscriber count is formatted for
 * the view's locale, wrapped in a string resource and reused in the row's accessibility
 * description. The avatar loads through ThumbnailLoader, and a single chip shows the category.
 * Each view holder gets onChannelClick when it is created, and every bind sets a ClickHandler on
 * the row for taps.
 */
package app.home

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.locale.LabelFormatter
import app.me.ClickHandler
import app.ui.ChannelViewHolder
import app.ui.ContentItemDiffCallback
import app.util.NumberFormatter
import app.util.ThumbnailLoader
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.ItemChannelBinding
import com.veldevex.tube.play.R
import com.google.android.material.chip.Chip

/**
 * Rows of the Channels tab: avatar, name, subscriber count and one category chip.
 */
class ChannelAdapter(
    val onChannelClick: (ContentItem.Channel) -> Unit
) : ListAdapter<ContentItem, ChannelViewHolder>(ContentItemDiffCallback()) {

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // Every item must be a Channel, since any other ContentItem makes this cast throw.
        val channel = getItem(position) as ContentItem.Channel
        val binding = holder.binding
        val root = binding.root
        val context = root.context
        binding.channelName.text = channel.name
        val subscribers = NumberFormatter.format(channel.subscribers.toLong(), LabelFormatter.localeOf(context))
        val subscribersText = context.getString(R.string.channel_subscribers_format, subscribers)
        binding.subscriberCount.text = subscribersText
        ThumbnailLoader.loadItem(binding.channelAvatar, channel)
        // A recycled row may still hold the previous channel's chip.
        binding.categoryChipsContainer.removeAllViews()
        // A fresh chip is built on each bind and, after the removal above, is the container's only
        // child.
        val chip = Chip(context)
        chip.text = channel.category
        chip.isClickable = false
        chip.chipBackgroundColor = ColorStateList.valueOf(context.getColor(R.color.surface_variant))
        chip.setTextColor(context.getColor(R.color.primary_green))
        binding.categoryChipsContainer.addView(chip)
        // The description reuses subscribersText, so a screen reader hears the same count that the
        // row shows.
        root.contentDescription = context.getString(R.string.a11y_channel_item, channel.name, subscribersText)
        root.setOnClickListener(ClickHandler(holder, channel, 12))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ItemChannelBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ChannelViewHolder(binding, onChannelClick, false)
    }
}
