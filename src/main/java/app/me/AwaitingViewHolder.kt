package app.me

import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.veldevex.tube.databinding.ItemMeAwaitingItemBinding
import com.veldevex.tube.play.R

/**
 * Read-only display holder for pending imports. Rows have no click behaviour.
 */
class AwaitingViewHolder(
    val binding: ItemMeAwaitingItemBinding,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(title: String, thumbnail: String?) {
        binding.awaitingItemTitle.text = title
        binding.awaitingItemChip.setText(R.string.me_awaiting_pending_label)
        // A null thumbnail loads the placeholder, replacing the image and any pending load left by
        // a previous bind.
        if (thumbnail != null) {
            // The placeholder is shown while loading and again if the load fails.
            binding.awaitingItemThumbnail.load(thumbnail) {
                crossfade(true)
                placeholder(R.drawable.thumbnail_placeholder)
                error(R.drawable.thumbnail_placeholder)
            }
        } else {
            binding.awaitingItemThumbnail.load(R.drawable.thumbnail_placeholder)
        }
    }
}
