/*
 * Routes the Me screen's pull-to-refresh gesture to the fragment's refresh scheduler, and its
 * toolbar taps to navigation actions or a sign-out confirmation dialog, all through one listener
 * instance. Each navigation branch navigates only while the current destination is still the Me
 * screen.
 */
package app.me

import android.app.AlertDialog
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.MeFragment

/**
 * Toolbar menu + SwipeRefresh listener for [MeFragment] — wires
 * profile, submissions, suggest-content, import-YouTube, sign-out,
 * and pull-to-refresh into one instance.
 */
class MeMenuListener(private val fragment: MeFragment) :
    SwipeRefreshLayout.OnRefreshListener,
    Toolbar.OnMenuItemClickListener {

    override fun onRefresh() {
        // Only enqueues the refresh work; nothing here turns the swipe indicator off.
        fragment.refreshScheduler.enqueuePullToRefresh()
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_profile -> {
                val nav = fragment.findNavController()
                // Off the Me screen the navigate call is skipped, yet true is still returned so
                // the tap counts as handled; the next three branches follow the same rule.
                if (nav.currentDestination?.id == R.id.meFragment) nav.navigate(R.id.action_me_to_profile)
                return true
            }
            R.id.action_my_submissions -> {
                val nav = fragment.findNavController()
                if (nav.currentDestination?.id == R.id.meFragment) nav.navigate(R.id.action_me_to_mySubmissions)
                return true
            }
            R.id.action_suggest_content -> {
                val nav = fragment.findNavController()
                if (nav.currentDestination?.id == R.id.meFragment) nav.navigate(R.id.action_me_to_suggestContent)
                return true
            }
            R.id.action_import_youtube -> {
                val nav = fragment.findNavController()
                if (nav.currentDestination?.id == R.id.meFragment) nav.navigate(R.id.action_me_to_importFromYouTube)
                return true
            }
            R.id.action_sign_out -> {
                // Theme id 0 uses the context's default dialog theme. The confirm button passes
                // action 1, which falls into MeDialogClickListener's sign-out branch, and the null
                // negative listener only dismisses the dialog.
                AlertDialog.Builder(
                    fragment.requireContext(),
                    0,
                )
                    .setTitle(R.string.settings_account_sign_out_confirm_title)
                    .setMessage(R.string.settings_account_sign_out_confirm_body)
                    .setPositiveButton(
                        R.string.settings_account_sign_out_confirm_action,
                        MeDialogClickListener(fragment, 1),
                    )
                    .setNegativeButton(
                        R.string.settings_account_sign_out_cancel,
                        null,
                    )
                    .show()
                return true
            }
        }
        // Returning false for any other item lets the toolbar pass it on.
        return false
    }
}
