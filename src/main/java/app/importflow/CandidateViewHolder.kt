/*
 * Holds a candidate row's binding and the callback the adapter invokes when that candidate is
 * toggled.
 */
package app.importflow

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.youtube.ImportCandidate
import com.veldevex.tube.databinding.ItemImportCandidateBinding

class CandidateViewHolder(val binding: ItemImportCandidateBinding, val onToggleItem: (ImportCandidate) -> Unit) : RecyclerView.ViewHolder(binding.root)
