package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemHomeSectionBinding

/**
 * One home section: its title row and a horizontal row of cards shown by [contentAdapter].
 */
class HomeSectionViewHolder(
    val adapter: HomeSectionAdapter,
    val binding: ItemHomeSectionBinding,
) : RecyclerView.ViewHolder(binding.root) {

    val contentAdapter = HomeContentAdapter(adapter.onItemClick)

    init {
        binding.sectionRecyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.sectionRecyclerView.adapter = contentAdapter
    }
}
