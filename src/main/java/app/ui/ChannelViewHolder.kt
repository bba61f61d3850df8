/*
 * Holds a channel row's binding, plus the click callback and selected flag that the adapter
 * supplies when it creates the holder.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.ItemChannelBinding

class ChannelViewHolder(
    val binding: ItemChannelBinding,
    val onItemClick: (ContentItem.Channel) -> Unit,
    val selected: Boolean,
) : RecyclerView.ViewHolder(binding.root)
