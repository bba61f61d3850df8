package app.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.databinding.FragmentHomeNewBinding
import com.veldevex.tube.ui.HomeFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block for HomeFragment's state observation.
 * Modes 0 and 2 collect filterManager.state and viewModel.uiState into
 * [HomeFeedCollector]; modes 1 and 3 run those blocks on the view lifecycle.
 */
class HomeFilterCollector(
    val fragment: HomeFragment,
    val binding: FragmentHomeNewBinding,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Any mode other than 0, 1 and 2 behaves like 3.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            // HomeFeedCollector receives 0 for filter state and 1 for UI state.
            0 -> fragment.filterManager.state.collect(HomeFeedCollector(0, binding, fragment))
            1 -> fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                HomeFilterCollector(fragment, binding, 0)
            )
            2 -> fragment.viewModel.uiState.collect(HomeFeedCollector(1, binding, fragment))
            else -> fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.STARTED,
                HomeFilterCollector(fragment, binding, 2)
            )
        }
    }
}
