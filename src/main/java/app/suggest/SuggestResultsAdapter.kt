package app.suggest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.me.FeedDiffCallback
import coil.load
import com.veldevex.tube.data.search.dto.SearchHitDto
import com.veldevex.tube.databinding.ItemSuggestResultBinding
import com.veldevex.tube.play.R

/**
 * Renders suggest search results as a flat RecyclerView. Each item shows a
 * thumbnail, name and secondary line, plus a chip when the result is already
 * pending, rejected or in the registry.
 */
class SuggestResultsAdapter(
    val navController: (SearchHitDto) -> Unit
) : ListAdapter<SearchHitDto, SuggestResultViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestResultViewHolder =
        SuggestResultViewHolder(this, ItemSuggestResultBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: SuggestResultViewHolder, position: Int) {
        val hit = getItem(position)
        val binding = holder.binding
        binding.name.text = hit.name
        // Null becomes empty text so a recycled row never shows an earlier hit's line.
        binding.secondary.text = hit.secondary ?: ""
        binding.thumbnail.load(hit.thumbnailUrl)
        // Order matters: PENDING and REJECTED are checked first; any other known status shows the
        // registry chip.
        val badgeRes = when {
            hit.alreadyKnown && hit.knownStatus == "PENDING" -> R.string.suggest_already_pending
            hit.alreadyKnown && hit.knownStatus == "REJECTED" -> R.string.suggest_already_rejected
            hit.alreadyKnown -> R.string.suggest_already_in_registry
            else -> null
        }
        // Both branches set visibility because recycled rows keep whatever was last set.
        if (badgeRes != null) {
            binding.badge.visibility = View.VISIBLE
            binding.badge.setText(badgeRes)
        } else {
            binding.badge.visibility = View.GONE
        }
        val adapter = holder.clickListener
        binding.root.setOnClickListener { adapter.navController(hit) }
    }

    companion object {
        /**
         * Rows are identified by their YouTube id and rebound when any field changes.
         */
        val DIFF = FeedDiffCallback<SearchHitDto>(4)
    }
}
