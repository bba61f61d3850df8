package app.approvals.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment

/** Toolbar up (kind 0) and the submit button (any other kind) of My Submissions. */
class SubmissionsClickListener(
    private val fragment: MySubmissionsFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            // The sheet doesn't pause this screen, so the reload on resume misses what was
            // submitted: the list reloads when the sheet closes.
            else -> SubmitContentSheet().apply {
                lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) fragment.viewModel.reload()
                })
            }.show(fragment.childFragmentManager, "SubmitContentSheet")
        }
    }
}
