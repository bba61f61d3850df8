/*
 * Applies the sheet's state streams to its views, choosing the action by kind: 0 fills the
 * category dropdown, 1 toggles the submit button and progress bar, and any other value shows a
 * snackbar for a submit result.
 */
package app.approvals.ui

import android.view.View
import android.widget.ArrayAdapter
import app.account.SelectionClickListener
import com.veldevex.tube.data.model.Category
import com.veldevex.tube.play.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

/** Collects submit content state changes and writes them back to the user interface. */
class SubmitContentCollector(
    private val fragment: SubmitContentSheet,
    private val kind: Int
) : FlowCollector<Any?> {
    /**
     * Kind 1 enables submit only when nothing is loading, a submission is present and a category
     * is selected. Rate-limit seconds round up to whole hours, so 3601 gives (3601+3599)/3600 = 2,
     * shown as "2h". After a non-null result is shown, it is reset to null so that a restarted
     * collector doesn't show it again. A null result returns before that reset.
     */
    override suspend fun emit(value: Any?) { when (kind) { 0 -> { val categories = value as List<Category>; val names = categories.map { it.name }; val adapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, names); val b = fragment.binding!!; b.categoryDropdown.setAdapter(adapter); b.categoryDropdown.setOnItemClickListener(SelectionClickListener(fragment, categories, 1)) }; 1 -> { val loading = value as Boolean; val b = fragment.binding!!; b.submitButton.isEnabled = !loading && fragment.currentSubmission() != null && fragment.viewModel.selectedCategory.value != null; b.submitProgress.visibility = if (loading) View.VISIBLE else View.GONE }; else -> { val result = value as SubmitResult? ?: return; val view = fragment.requireView(); when (result) { SubmitSuccess -> { Snackbar.make(view, view.resources.getText(R.string.submit_content_success), Snackbar.LENGTH_SHORT).show(); fragment.dismiss() }; is SubmitRateLimited -> { val hours = (result.seconds + 3599) / 3600; Snackbar.make(view, fragment.getString(R.string.submit_content_rate_limited, "${hours}h"), Snackbar.LENGTH_LONG).show() }; SubmitConflict -> { Snackbar.make(view, view.resources.getText(R.string.submit_content_conflict), Snackbar.LENGTH_LONG).show() }; is ErrorState -> { Snackbar.make(view, result.message, Snackbar.LENGTH_LONG).show() } }; fragment.viewModel._submitResult.value = null } } }
}
