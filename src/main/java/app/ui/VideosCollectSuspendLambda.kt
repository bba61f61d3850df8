/*
 * A suspend block for VideosFragmentNew whose kind picks what it collects. Kind 0 passes each
 * filter state to onFilterStateChanged through collectLatest, so a newer state cancels a handler
 * that is still running. Other kinds feed the view model's uiState into a VideosStateCollector.
 */
package app.ui

import com.veldevex.tube.ui.VideosFragmentNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class VideosCollectSuspendLambda(
    private val videosFragment: VideosFragmentNew,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                videosFragment.filterManager.state.collectLatest { filterState ->
                    videosFragment.onFilterStateChanged(filterState)
                }
                // This line is reached only if the filter flow completes.
                throw IllegalStateException("SharedFlow never completes, this call should never return.")
            }
            else -> {
                videosFragment.viewModel.uiState.collect(VideosStateCollector(videosFragment))
            }
        }
    }
}
