/*
 * Runs one settings action picked by an integer mode. Mode 0 signs the user out and sends them to
 * the sign-in screen. Modes 1 and 2 read the stored language or quality value and show a dialog
 * with it as an argument. Any other mode does the same for theme.
 */
package settings

import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.settings.SettingsFragment
import kotlinx.coroutines.flow.first

class SettingsDialogAction(
    private val fragment: SettingsFragment,
    private val mode: Int,
) {
    /**
     * Suspends while sign-out runs or until the needed preference flow gives its first value, so
     * callers must run it in a coroutine.
     */
    suspend fun perform() {
        when (mode) {
            0 -> {
                fragment.authRepository.signOut()
                val activity = fragment.activity
                // If the activity is gone or finishing, sign-out still happens but navigation is
                // skipped.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // `findNavController` throws IllegalStateException if no
                    // NavController is attached to the Activity's host; only the
                    // lookup is guarded, navigation itself runs outside the try.
                    val navController = try {
                        activity.findNavController(R.id.nav_host_fragment)
                    } catch (e: IllegalStateException) {
                        Log.w(
                            "SettingsFragment",
                            "outer NavController unavailable during sign-out — skipping nav",
                            e,
                        )
                        // Returns from perform as a whole; nothing else is pending in this branch.
                        return
                    }
                    navController.navigate(
                        resId = R.id.signInFragment,
                        args = null,
                        navOptions {
                            // Clear the back stack so signed-in screens are not
                            // reachable via back navigation after sign-out.
                            popUpTo(navController.graph.id) { inclusive = true }
                        }
                    )
                }
            }
            1 -> {
                // first() reads the current stored value once and stops collecting, so the dialog
                // gets a snapshot rather than live updates.
                val selected = fragment.preferences.languageKey.first()
                FavoriteVideoItem().apply {
                    arguments = bundleOf("current_selection" to selected)
                    show(fragment.childFragmentManager, "LanguageSelectionDialog")
                }
            }
            2 -> {
                val selected = fragment.preferences.qualityKey.first()
                MeItem().apply {
                    arguments = bundleOf("current_quality" to selected)
                    show(fragment.childFragmentManager, "QualitySelectionDialog")
                }
            }
            else -> {
                val selected = fragment.preferences.themeKey.first()
                // Checked after the suspending read, because the fragment may be detached while
                // waiting; in that case no dialog is shown.
                if (fragment.isAdded) {
                    ContentIdle().apply {
                        arguments = bundleOf("current_theme" to selected)
                        show(fragment.childFragmentManager, "ThemeSelectionDialog")
                    }
                }
            }
        }
    }
}
