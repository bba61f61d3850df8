/*
 * Passes the view model's submission events to a StateCollector bound to the fragment, but only
 * while the fragment's view is started.
 */
package app.approvals.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.importflow.StateCollector
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment

/** Collects submission events while the fragment's view lifecycle is active. */
class SubmissionsEventCollector(
    private val fragment: MySubmissionsFragment
) {

    public suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Events sent while the view is stopped stay buffered in the channel until collection
            // resumes.
            fragment.viewModel.submissionFlow.collect(StateCollector(fragment, 6))
        }
    }
}
