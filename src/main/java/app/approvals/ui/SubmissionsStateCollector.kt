package app.approvals.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment

/** Collects submission state updates while the fragment is active. */
class SubmissionsStateCollector(
    private val fragment: MySubmissionsFragment,
    private val context: ContentAdapter
) {

    public suspend operator fun invoke() {
        // Suspends until the view lifecycle is destroyed; each start re-collects and first
        // receives the current state.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.submissions.collect(SubmissionsRenderer(fragment, context))
        }
    }
}
