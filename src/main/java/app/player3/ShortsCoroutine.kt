package app.player3

import androidx.lifecycle.b1_2
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import kotlinx.coroutines.CoroutineScope

/** Collects the view model's events for the ShortsPlayerFragment, selected by [kind]. */
class ShortsCoroutine(
    val fragment: ShortsPlayerFragment,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind 0 collects the view model's events, suspending until the flow ends or the scope is
     * cancelled. Other kinds hand a kind-0 instance to b1_2.h with the view lifecycle owner.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val shortsResult = fragment.getPlayerViewModel().events
                shortsResult.collect(ShortsFlowCollector(fragment, 0))
            }
            else -> {
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                b1_2.h(viewLifecycleOwner, ShortsCoroutine(fragment, 0))
            }
        }
    }
}
