/*
 * Runs one of two collection loops for the channels screen: branch 0 forwards filter state to the
 * fragment, and any other branch feeds UI state to ChannelsStateCollector.
 */
package app.ui

import com.veldevex.tube.ui.ChannelsFragmentNew
import kotlinx.coroutines.flow.collectLatest

class ChannelsFilterCoroutine(
    private val fragment: ChannelsFragmentNew,
    private val branch: Int,
) {
    suspend fun invokeSuspend() {
        when (branch) {
            0 -> {
                val filterState = fragment.filterManager.state
                // collectLatest cancels a handler that is still running when a newer filter state
                // arrives.
                filterState.collectLatest { fragment.onFilterStateChanged(it) }
                throw IllegalStateException("SharedFlow never completes, this call should never return.")
            }
            else -> {
                val flow = fragment.viewModel.uiState
                flow.collect(ChannelsStateCollector(fragment))
            }
        }
    }
}
