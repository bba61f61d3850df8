package app.suggest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.f_2
import androidx.recyclerview.widget.ListAdapter
import app.me.FeedDiffCallback
import com.veldevex.tube.data.search.dto.SearchHitDto
import com.veldevex.tube.databinding.ItemSuggestResultBinding
import com.veldevex.tube.play.R
import o5.ImageLoader

/**
 * Renders suggest search results as a flat RecyclerView. Each item shows a
 * thumbnail, name and secondary line, plus a chip when the result is already
 * pending, rejected or in the registry.
 */
class SuggestResultsAdapter(
    private val navController: f_2
) : ListAdapter<SearchHitDto, SuggestResultViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestResultViewHolder =
        SuggestResultViewHolder(this, ItemSuggestResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SuggestResultViewHolder, position: Int) {
        val hit = getItem(position)
        val binding = holder.binding
        binding.nameText.text = hit.name
        // Null becomes empty text so a recycled row never shows an earlier hit's line.
        binding.secondaryText.text = hit.secondary ?: ""
        ImageLoader.load(binding.thumbnail, hit.thumbnailUrl)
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
            binding.statusChip.visibility = View.VISIBLE
            binding.statusChip.setText(badgeRes)
        } else {
            binding.statusChip.visibility = View.GONE
        }
        val adapter = holder.adapter
        binding.root.setOnClickListener { openSuggestResult(adapter.navController, hit) }
    }

    companion object {
        /**
         * Rows are identified by channelId. secondary is not in the content key, so a change only
         * there does not rebind the row.
         */
        val DIFF = FeedDiffCallback<SearchHitDto>(
            idOf = { it.channelId },
            contentOf = {
                it.name + it.alreadyKnown + it.knownStatus +
                    (it.thumbnailUrl ?: "")
            }
        )
    }
}
