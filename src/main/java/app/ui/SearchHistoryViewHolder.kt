/*
 * Keeps a search history row's binding together with the item and delete callbacks that the
 * adapter hands over.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemSearchHistoryBinding

class SearchHistoryViewHolder(
    val binding: ItemSearchHistoryBinding,
    val onItemClick: (String) -> Unit,
    val onDeleteClick: (String) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
