package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.ChannelVideoActions
import com.veldevex.tube.databinding.ItemVideoListBinding

/** ViewHolder for channel video items. */
internal class VideoViewHolder(
    val binding: ItemVideoListBinding,
    val onVideoClick: ChannelVideoActions,
) : RecyclerView.ViewHolder(binding.root)
