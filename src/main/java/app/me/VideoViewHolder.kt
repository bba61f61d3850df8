package app.me

import androidx.recyclerview.widget.RecyclerView
import app.clicks.RowClickCallback
import com.veldevex.tube.databinding.ItemMeVideoBinding

/**
 * Besides the item tap, it carries the avatar lookup and a separate channel-tap callback.
 */
class VideoViewHolder(
    val binding: ItemMeVideoBinding,
    val onClick: RowClickCallback,
    /** Returns the channel's avatar URL for a given channel ID, or null. */
    val getChannelAvatar: MeLambda,
    val onChannelClick: RowClickCallback,
) : RecyclerView.ViewHolder(binding.root)
