/*
 * Turns a flat list of group headers and candidates into RecyclerView rows, each kind with its own
 * view holder. Callers fill the public items list directly, and nothing in this class calls
 * notify, so whoever changes items must. Header checkboxes call onGroupSelectAll with the group's
 * type, while candidate checkboxes and row taps call onToggleItem with that candidate.
 */
package app.importflow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.veldevex.tube.data.youtube.CandidateType
import com.veldevex.tube.data.youtube.ImportCandidate
import com.veldevex.tube.databinding.ItemImportCandidateBinding
import com.veldevex.tube.databinding.ItemImportGroupHeaderBinding
import com.veldevex.tube.play.R

class ImportAdapter(
    private val onToggleItem: (ImportCandidate) -> Unit,
    private val onGroupSelectAll: (CandidateType, Boolean) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = mutableListOf<ImportRow>()

    override fun getItemCount(): Int = items.size

    // 100 = group header row, 101 = candidate row
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is Header -> 100
        is Candidate -> 101
    }

    /**
     * Dispatches on the row's class and casts the holder to match, relying on view type 100
     * pairing with Header and any other type with Candidate.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is Header) {
            val groupHeaderViewHolder = holder as GroupHeaderViewHolder
            val binding = groupHeaderViewHolder.binding
            val context = binding.root.context
            val type = item.type
            val typeResId = when {
                type == CandidateType.VIDEO -> R.string.import_youtube_group_videos
                type == CandidateType.CHANNEL -> R.string.import_youtube_group_channels
                // Any type outside the three groups throws, and PLAYLIST falls through to the else
                // branch.
                type != CandidateType.PLAYLIST -> throw NoWhenBranchMatchedException()
                else -> R.string.import_youtube_group_playlists
            }
            binding.title.text = context.getString(typeResId, item.count)
            val materialCheckBox = binding.selectAllCheckbox
            // Each bind clears the listener, sets the checked state from the row, then reattaches
            // it, so a recycled row's old listener never hears this programmatic write.
            materialCheckBox.setOnCheckedChangeListener(null)
            materialCheckBox.isChecked = item.allSelected
            materialCheckBox.setOnCheckedChangeListener(GroupSelectAllListener(groupHeaderViewHolder, item))
        } else if (item is Candidate) {
            val candidateViewHolder = holder as CandidateViewHolder
            val binding2 = candidateViewHolder.binding
            val titleView = binding2.candidateTitle
            val thumbnailView = binding2.thumbnail
            val checkbox = binding2.candidateCheckbox
            val candidate = item.candidate
            titleView.text = candidate.title
            val imageUrl = candidate.thumbnailUrl
            // Null or whitespace-only URLs, such as " ", skip the network load and show the
            // placeholder directly.
            if (imageUrl == null || imageUrl.isBlank()) {
                thumbnailView.load(R.drawable.thumbnail_placeholder)
            } else {
                // The same placeholder drawable shows while loading and on error.
                thumbnailView.load(imageUrl) {
                    placeholder(R.drawable.thumbnail_placeholder)
                    error(R.drawable.thumbnail_placeholder)
                }
            }
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked = item.isSelected
            // One lambda serves both the checkbox and the whole-row tap, so both paths toggle the
            // same candidate.
            val toggle = { candidateViewHolder.onToggleItem(candidate) }
            checkbox.setOnCheckedChangeListener(CheckedChangeHandler(toggle, 0))
            binding2.root.setOnClickListener { toggle() }
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any view type other than 100 builds a candidate holder, matching the 101 returned for
        // Candidate rows.
        return if (viewType == 100) {
            GroupHeaderViewHolder(ItemImportGroupHeaderBinding.inflate(layoutInflater, parent), this.onGroupSelectAll)
        } else {
            CandidateViewHolder(ItemImportCandidateBinding.inflate(layoutInflater, parent), this.onToggleItem)
        }
    }
}
