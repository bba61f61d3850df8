/*
 * Runs one flow collection for the profile fragment, chosen by kind. Kinds 0 and 2 collect the
 * delete-account and form states for as long as the calling coroutine lives. Kinds 1 and 3 collect
 * the same flows only while the view lifecycle is at least STARTED, and they restart collection on
 * return. Any kind above 2 behaves as 3. run suspends until it is cancelled.
 */
package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.me.profile.ProfileFragment

/** Collects the screen's flows; kinds 1 and 3 repeat the collection of 0 and 2 with the view lifecycle. */
class ProfileCollectorJob(
    private val fragment: ProfileFragment,
    private val kind: Int,
) {
    suspend fun run() {
        val fragment = fragment
        when (kind) {
            0 -> {
                fragment.profileViewModel.state.collect(ProfileCollector(fragment, 0))
            }
            1 -> {
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fragment.profileViewModel.state.collect(
                        ProfileCollector(fragment, 0),
                    )
                }
            }
            2 -> {
                fragment.editViewModel.state.collect(ProfileCollector(fragment, 1))
            }
            else -> {
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    fragment.editViewModel.state.collect(ProfileCollector(fragment, 1))
                }
            }
        }
    }
}
