/*
 * Wires the footer's load-more and retry buttons to the supplied lambdas once, when the holder is
 * created, so binding only changes visibility and never re-registers listeners.
 */
package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemListFooterBinding

class LoadMoreViewHolder(
    val binding: ItemListFooterBinding,
    val onLoadMoreClick: () -> Unit,
    val onRetryClick: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.loadMoreButton.setOnClickListener {
            onLoadMoreClick()
        }
        binding.retryButton.setOnClickListener {
            onRetryClick()
        }
    }
}
