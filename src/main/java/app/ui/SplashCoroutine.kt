/*
 * Performs one of three suspending steps for the splash screen, picked by branch: reading the
 * first settings value, touching the update gateway, or signing out.
 */
package app.ui

import com.veldevex.tube.ui.SplashFragment
import kotlinx.coroutines.flow.first

class SplashCoroutine(
    private val fragment: SplashFragment,
    private val branch: Int,
) {
    suspend fun invokeSuspend(): Any? {
        when (branch) {
            0 -> {
                // first() suspends until the flow emits, then returns that single value.
                return fragment.settingsPreferences.settingFlow.first()
            }
            1 -> {
                // Requires the update gateway to be initialized; no update result is produced
                fragment.updateGateway
                return null
            }
            else -> {
                fragment.authRepository.signOut()
                return Unit
            }
        }
    }
}
