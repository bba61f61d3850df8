/*
 * Shows search history strings in a list. Each bind sets the row text and an accessibility label
 * built from that text. It also creates new listeners on the row and on its delete button, so a
 * recycled row always acts on the text it currently shows.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.me.FeedDiffCallback
import com.veldevex.tube.databinding.ItemSearchHistoryBinding
import com.veldevex.tube.play.R

class SearchHistoryAdapter(
    private val onItemClick: (String) -> Unit,
    private val onDeleteClick: (String) -> Unit,
) : ListAdapter<String, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = ItemSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent)
        // The callbacks go to the holder, and this is the only holder type the adapter creates.
        return SearchHistoryViewHolder(binding, onItemClick, onDeleteClick)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder returns nothing but SearchHistoryViewHolder.
        val viewHolder = holder as SearchHistoryViewHolder
        viewHolder.binding.apply {
            val item: String = getItem(position)
            searchText.text = item
            root.contentDescription =
                root.context.getString(R.string.a11y_search_history, item)
            // The row and the delete button get listeners for the same holder and text, which
            // differ only in the last argument.
            root.setOnClickListener(StringClickListener(viewHolder, item, 0))
            deleteButton.setOnClickListener(StringClickListener(viewHolder, item, 1))
        }
    }

    companion object {
        /**
         * One diff callback in the companion is shared by every adapter instance.
         */
        private val DIFF_CALLBACK = FeedDiffCallback<String>(6)
    }
}
