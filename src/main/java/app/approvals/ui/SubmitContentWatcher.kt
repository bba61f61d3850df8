/*
 * Pairs each sheet stream with a SubmitContentCollector kind: categories use 0, loading uses 1 and
 * the submit result uses 2. Each plain collect runs until its coroutine is cancelled. The
 * WhenStarted variants stop collecting when the view stops and restart, receiving the current
 * value, when it starts again.
 */
package app.approvals.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Collects bottom-sheet state streams on the fragment lifecycle. */
class SubmitContentWatcher(
    private val fragment: SubmitContentSheet
) {

    public suspend fun collectCategories() {
        fragment.viewModel.categories.collect(SubmitContentCollector(fragment, 0))
    }

    public suspend fun collectCategoriesWhenStarted() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectCategories() }
    }

    public suspend fun collectLoading() {
        fragment.viewModel.loading.collect(SubmitContentCollector(fragment, 1))
    }

    public suspend fun collectLoadingWhenStarted() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectLoading() }
    }

    public suspend fun collectSubmitResult() {
        fragment.viewModel.submitResult.collect(SubmitContentCollector(fragment, 2))
    }

    /**
     * A restart replays the current result, which is why the collector clears it.
     */
    public suspend fun collectSubmitResultWhenStarted() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectSubmitResult() }
    }
}
