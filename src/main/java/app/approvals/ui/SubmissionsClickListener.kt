package app.approvals.ui

import android.view.View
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
            else -> SubmitContentSheet().show(fragment.childFragmentManager, "SubmitContentSheet")
        }
    }
}
