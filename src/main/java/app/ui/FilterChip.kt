package app.ui

import android.view.View
import com.google.android.material.chip.Chip
import com.veldevex.tube.play.R

/**
 * Shows the category filter on a list screen's chip; its close icon runs [onClearFilter].
 */
fun bindFilterChip(
    chip: Chip?,
    categoryId: String?,
    categoryName: String?,
    onClearFilter: () -> Unit
) {
    // A missing chip makes the call a no-op.
    if (chip == null) return
    if (categoryId.isNullOrEmpty()) {
        chip.visibility = View.GONE
    } else {
        chip.visibility = View.VISIBLE
        // Falls back to the raw id when no display name is known.
        val displayName = categoryName ?: categoryId
        chip.text = chip.context.getString(R.string.filtering_by_category, displayName)
        chip.setOnCloseIconClickListener { onClearFilter() }
    }
}
