/*
 * Feeds one of two PlayerBinder flows into a ShortsFlowCollector tied to the fragment, with
 * caseIndex choosing the flow. The lifecycle variants build a direct-variant collector inside
 * repeatOnLifecycle, so the flow is only collected while the view is at least STARTED.
 */
package app.player3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment

/**
 * Collects the [PlayerBinder] flows into the fragment. Variants 0 and 2
 * collect a flow directly; variants 1 and 3 run variant 0 or 2 bound to
 * the fragment's view lifecycle.
 */
class ShortsPlayerLifecycleCollector(
    private val caseIndex: Int,
    private val viewModel: PlayerBinder,
    private val fragment: ShortsPlayerFragment
) {
    suspend fun collectFlows() {
        // Any caseIndex other than 0, 1 or 2, negatives included, takes the else branch and
        // behaves as the view-lifecycle version of variant 2.
        when (caseIndex) {
            0 -> {
                viewModel.resolveFailures.collect(
                    ShortsFlowCollector(fragment, 1)
                )
            }
            1 -> {
                // repeatOnLifecycle suspends until the view lifecycle is destroyed. It cancels the
                // inner collection whenever the view drops below STARTED and starts a fresh one
                // when it comes back.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ShortsPlayerLifecycleCollector(0, viewModel, fragment).collectFlows()
                }
            }
            2 -> {
                viewModel.resolveResults.collect(
                    ShortsFlowCollector(fragment, 2)
                )
            }
            else -> {
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    ShortsPlayerLifecycleCollector(2, viewModel, fragment).collectFlows()
                }
            }
        }
    }
}
