/*
 * Holds a group header's binding and the callback that receives the group's type and its
 * select-all checkbox state.
 */
package app.importflow

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.youtube.CandidateType
import com.veldevex.tube.databinding.ItemImportGroupHeaderBinding

class GroupHeaderViewHolder(val binding: ItemImportGroupHeaderBinding, val onGroupSelectAll: (CandidateType, Boolean) -> Unit) : RecyclerView.ViewHolder(binding.root)
