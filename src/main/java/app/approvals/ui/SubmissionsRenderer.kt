/*
 * Collects My Submissions UiState values and draws each one on the fragment's binding. The refresh
 * spinner follows Loading, a LoadedState fills the adapter, and a LoadErrorState clears the list
 * and shows its message in the empty text.
 */
package app.approvals.ui

import android.view.View
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment
import kotlinx.coroutines.flow.FlowCollector

/** Shows each My Submissions [UiState] in [fragment]'s list, spinner and empty text. */
class SubmissionsRenderer(
    private val fragment: MySubmissionsFragment,
    private val adapter: ContentAdapter,
) : FlowCollector<UiState> {

    override suspend fun emit(value: UiState) {
        // With no binding the state is dropped without drawing anything.
        val binding = fragment.binding ?: return
        binding.swipeRefresh.isRefreshing = value is UiState.Loading
        when (value) {
            is LoadedState -> {
                adapter.submitList(value.items.filterNotNull())
                // The text is reset on every load because an error state replaces it with its
                // message.
                binding.emptyState.setText(R.string.label_my_submissions_empty)
                binding.emptyState.visibility = if (value.items.isEmpty()) View.VISIBLE else View.GONE
            }
            is LoadErrorState -> {
                adapter.submitList(emptyList())
                binding.emptyState.text = value.message
                binding.emptyState.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }
}
