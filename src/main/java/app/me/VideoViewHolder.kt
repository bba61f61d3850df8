package app.me

import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher2
import com.veldevex.tube.databinding.ItemMeVideoBinding

/**
 * Besides the item tap, it carries the avatar lookup and a separate channel-tap callback.
 */
class VideoViewHolder(
    val binding: ItemMeVideoBinding,
    val onClick: ClickDispatcher2,
    /** Returns the channel's avatar URL for a given channel ID, or null. */
    val getChannelAvatar: MeLambda,
    val onChannelClick: ClickDispatcher2,
) : RecyclerView.ViewHolder(binding.root)
