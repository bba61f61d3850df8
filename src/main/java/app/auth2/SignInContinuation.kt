package app.auth2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.auth.SignedIn
import app.importflow.StateCollector
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.SignInFragment
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Coroutine bodies run by [SignInFragment].
 * kind=0: collects the view model's state
 * kind=1: runs kind 0 within the view lifecycle
 * kind=2: waits for the signed-in user, then routes to e-mail verification or the splash screen
 */
internal class SignInContinuation(private val fragment: SignInFragment, private val kind: Int) {
    suspend fun run() {
        when (kind) {
            0 -> fragment.viewModel.state.collect(StateCollector(fragment, 18))
            1 -> fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { SignInContinuation(fragment, 0).run() }
            2 -> {
                // Suspends until the first signed-in user is emitted; later emissions are ignored.
                fragment.authRepository.userFlow.filter { it is SignedIn }.first()
                // The flag is set before navigating, so a later run of this body routes no more
                // than once.
                if (!fragment.isPending) {
                    fragment.isPending = true
                    val user = fragment.firebaseAuth.currentUser
                    val userProviders = user?.providerData
                    // A null or empty provider list counts as no password provider, so that user
                    // goes to the splash screen.
                    val hasPasswordProvider = userProviders != null && userProviders.isNotEmpty() && userProviders.any { it.providerId == "password" }
                    // Password accounts have to verify their e-mail address before going on
                    val changeBt = if (hasPasswordProvider && user != null && !user.isEmailVerified) R.id.action_signIn_to_emailVerification else R.id.action_signIn_to_splash
                    val navController = fragment.findNavController()
                    val currentDestination = navController.currentDestination
                    // Navigates only while sign-in is still the current destination, so the action
                    // is never fired from another screen.
                    if (currentDestination?.id == R.id.signInFragment) { navController.navigate(changeBt) }
                }
            }
        }
    }
}
