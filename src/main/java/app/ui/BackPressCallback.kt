/*
 * Handles the system back press for one of four screens, chosen by kind. The host is cast to the
 * type that kind expects, so a mismatched pair throws ClassCastException. Kind 0 serves the main
 * activity, 1 the email verification screen, 2 the age-ineligible screen, and any other value the
 * profile bootstrap screen. The callback is created enabled, so it takes back presses while it is
 * registered.
 */
package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.clicks.SubmissionsLoader
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.MainActivity
import com.veldevex.tube.ui.MainShellFragment
import com.veldevex.tube.ui.auth.EmailVerificationFragment
import com.veldevex.tube.ui.bootstrap.AgeIneligibleFragment
import com.veldevex.tube.ui.bootstrap.ProfileBootstrapFragment
import kotlinx.coroutines.launch

class BackPressCallback(
    private val host: Any,
    private val kind: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                // The shell's inner back stack is tried first, so back inside a shell tab pops
                // that tab's screen instead of leaving the shell.
                val mainActivity = host as MainActivity
                val fragmentManager = mainActivity.supportFragmentManager
                val fragment = fragmentManager.findFragmentById(R.id.nav_host_fragment)
                // This is null unless the shell is the outer nav host's primary navigation
                // fragment, and then the inner stack is skipped.
                val fragment2 =
                    fragment?.childFragmentManager?.primaryNavigationFragment as? MainShellFragment
                if (fragment2 != null) {
                    val fragment3 =
                        fragment2.childFragmentManager.findFragmentById(R.id.main_shell_nav_host)
                    val navController =
                        (fragment3 as? NavHostFragment)?.navController
                    // A successful pop consumes the press. A null controller or an empty inner
                    // stack falls through to the activity's own controller.
                    if (navController != null && navController.popBackStack()) {
                        return
                    }
                }
                // When the outer graph cannot navigate up either, the activity finishes.
                if (!mainActivity.getNavController().navigateUp()) {
                    mainActivity.finish()
                }
            }
            1 -> {
                val viewModel = (host as EmailVerificationFragment).viewModel
                // The work runs in the view model's scope rather than the view's, with
                // SubmissionsLoader given 16 and the view model.
                viewModel.viewModelScope.launch(
                    block = SubmissionsLoader(16, viewModel)
                )
            }
            2 -> {
                val viewModel = (host as AgeIneligibleFragment).viewModel
                viewModel.viewModelScope.launch(
                    block = SubmissionsLoader(17, viewModel)
                )
            }
            else -> {
                val fragment = host as ProfileBootstrapFragment
                // This is tied to the view lifecycle, so the work is cancelled when the fragment's
                // view is destroyed.
                // The bootstrap screen's back press signs out, as the screen's own callback does.
                fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.viewModel.signOut() }
            }
        }
    }
}
