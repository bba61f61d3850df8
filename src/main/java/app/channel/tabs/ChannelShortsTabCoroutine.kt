package app.channel.tabs

import com.veldevex.tube.data.channel.ChannelTab
import app.importflow.StateCollector
import app.playlist.ErrorAppendWithFooter
import app.playlist.LoadedState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine

/**
 * Coroutine bodies of the shorts tab: 0 renders the shorts state, 1 loads the next page
 * after a short delay, 2 re-checks pagination after a refresh.
 */
suspend fun ChannelShortsTabFragment.runChannelShortsTabCoroutine(kind: Int) {
    when (kind) {
        0 -> combine(viewModel.shortsStateFlow, viewModel.searchQueryFlow) { state, _ -> state }
            .collect(StateCollector(this, 28))
        1 -> {
            try {
                delay(1100L)
                // After the wait the view may be destroyed or the fragment paused. Returning early
                // still runs the finally block.
                if (_binding == null || !isAdded || !isResumed) return
                val state = viewModel.shortsStateFlow.value
                // Loads only when another page exists and, for a loaded list, no append is
                // already running.
                if ((state is LoadedState && state.nextPage != null && !state.isAppending) ||
                    (state is ErrorAppendWithFooter && state.nextPage != null)
                ) {
                    viewModel.loadNextPage(ChannelTab.SHORTS)
                }
            } finally {
                // Clearing the job on every exit, including cancellation, lets the scroll listener
                // start the next load.
                loadJob = null
            }
        }
        else -> {
            try {
                delay(1100L)
                // Counted before the checks, so refreshes that bail out are counted too.
                reloadCount++
                if (_binding == null || !isAdded || !isResumed) return
                val postRefreshState = viewModel.shortsStateFlow.value
                if (postRefreshState is LoadedState) {
                    // items.size is the position the last visible item must reach before the grid
                    // counts as unfilled.
                    scrollToItem(
                        nextScrollPosition = postRefreshState.items.size,
                        nextPage = postRefreshState.nextPage,
                        isAppending = postRefreshState.isAppending,
                    )
                }
            } finally {
                refreshJob = null
            }
        }
    }
}
