package app.player2

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemUpNextBinding

/**
 * View holder for an item of the "Up Next" list.
 */
class UpNextViewHolder(
    val binding: ItemUpNextBinding,
    val onItemClicked: (UpNextItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
