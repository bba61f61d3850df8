package app.player3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import kotlinx.coroutines.CoroutineScope

/** Collects the view model's events for the ShortsPlayerFragment, selected by [kind]. */
class ShortsCoroutine(
    val fragment: ShortsPlayerFragment,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind 0 collects the view model's events, suspending until the flow ends or the scope is
     * cancelled. Other kinds run a kind-0 instance while the view is started.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val shortsResult = fragment.playerViewModel.events
                shortsResult.collect(ShortsFlowCollector(fragment, 0))
            }
            else -> {
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { ShortsCoroutine(fragment, 0).invoke(this) }
            }
        }
    }
}
