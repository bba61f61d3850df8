/*
 * Sends each click either to the fragment's navigation controller or to its history state. The
 * clear path empties the in-memory list before anything else, so the adapter update and the
 * visibility check that follow both see an empty history.
 */
package app.ui

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.ui.SearchFragment

/**
 * OnClickListener for search actions:
 *  - mode 0: toolbar back navigation
 *  - other modes: clear search history
 */
class SearchClickListener(
    val fragment: SearchFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            else -> {
                fragment.searchHistory.clear()
                fragment.requireContext().getSharedPreferences(fragment.prefsName, Context.MODE_PRIVATE)
                    .edit().remove(fragment.prefsKey).apply()
                // toList() gives the adapter its own snapshot instead of the mutable history list.
                fragment.searchHistoryAdapter.submitList(fragment.searchHistory.toList())
                fragment.updateHistoryVisibility()
            }
        }
    }
}
