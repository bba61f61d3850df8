package app.approvals.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment

/** Reloads My Submissions on a pull to refresh and when the edit sheet reports a saved note. */
class SubmissionsCallback(
    private val fragment: MySubmissionsFragment,
) : SwipeRefreshLayout.OnRefreshListener, FragmentResultListener {

    override fun onRefresh() {
        fragment.viewModel.reload()
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.viewModel.reload()
    }
}
