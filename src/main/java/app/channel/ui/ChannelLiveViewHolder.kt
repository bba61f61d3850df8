/*
 * Row holder that keeps the live-stream item binding and its click listener together so the
 * adapter can reach both when binding. context is read from the root view on every access.
 */
package app.channel.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.OnStreamClickListener
import com.veldevex.tube.databinding.ItemChannelLiveBinding

/** ViewHolder for channel live stream items. */
internal class ChannelLiveViewHolder(
    val binding: ItemChannelLiveBinding,
    val onStreamClick: OnStreamClickListener,
) : RecyclerView.ViewHolder(binding.root) {
    val context: Context
        get() = binding.root.context
}
