package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.ShortsTabLambda
import com.veldevex.tube.databinding.ItemChannelShortBinding

/** ViewHolder for channel short items using the item_channel_short layout. */
internal class ChannelShortViewHolder(
    val binding: ItemChannelShortBinding,
    val onShortClick: ShortsTabLambda,
) : RecyclerView.ViewHolder(binding.root)
