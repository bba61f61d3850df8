/*
 * Handles clicks for the sign-in screen, with the constructor index choosing the action. Index 0
 * submits email and password, 1 toggles between sign-in and sign-up, 2 requests a password reset,
 * 3 starts Google sign-in, and any other value starts Microsoft sign-in. Each action reads and
 * writes the fragment's view model state. The actions that make requests set isLoading before
 * starting work, so repeated taps are ignored while it is true.
 */
package app.auth2

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth.AuthError
import com.veldevex.tube.ui.auth.SignInFragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Wires sign-in button, mode toggle, forgot password, Google and Microsoft button click listeners. */
class SignInClickHandler(private val index: Int, private val fragment: SignInFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val current = fragment.viewModel.state.value
                // Ignore taps while a request is in flight.
                if (current.isLoading) return
                if (!isValidEmail(current.email)) {
                    fragment.viewModel.mutableState.update { it.copy(error = AuthError.INVALID_EMAIL) }
                    return
                }
                // The minimum length is 6 characters in both modes: "abc12" is rejected with
                // WEAK_PASSWORD, while "abc123" goes on.
                if (current.password.length < 6) {
                    fragment.viewModel.mutableState.update { it.copy(error = AuthError.WEAK_PASSWORD) }
                    return
                }
                fragment.viewModel.mutableState.update {
                    it.copy(isLoading = true, error = null, passwordResetSent = false)
                }
                // signIn receives the snapshot read before the loading update, so its isLoading
                // field is still false.
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.signIn(current)
                }
            }
            // Switching mode clears any error and the reset notice but keeps the typed email and
            // password.
            1 -> fragment.viewModel.mutableState.update {
                it.copy(
                    mode = if (it.mode == AuthMode.SIGN_IN) AuthMode.SIGN_UP else AuthMode.SIGN_IN,
                    error = null,
                    passwordResetSent = false
                )
            }
            2 -> {
                val current = fragment.viewModel.state.value
                if (current.isLoading) return
                val email = current.email
                // Only blank input is rejected here, so "abc" is sent on to the reset request
                // while "   " gets INVALID_EMAIL.
                if (email.isBlank()) {
                    fragment.viewModel.mutableState.update { it.copy(error = AuthError.INVALID_EMAIL) }
                    return
                }
                fragment.viewModel.mutableState.update {
                    it.copy(isLoading = true, error = null, passwordResetSent = false)
                }
                fragment.viewModel.viewModelScope.launch {
                    fragment.viewModel.sendPasswordReset(email)
                        .onSuccess { fragment.viewModel.mutableState.update { it.copy(isLoading = false, passwordResetSent = true) } }
                        .onFailure { fragment.viewModel.setError(AuthError.PASSWORD_RESET_FAILED) }
                }
            }
            3 -> if (!fragment.viewModel.state.value.isLoading) {
                // The web client ID resource is absent when Google sign-in is not configured.
                val webClientId = fragment.resources.getIdentifier("default_web_client_id", "string", fragment.requireContext().packageName)
                // getIdentifier returns 0 when no string resource with that name exists.
                if (webClientId == 0) {
                    Log.w("SignInFragment", "default_web_client_id missing \u2014 enable Google sign-in in Firebase console")
                    fragment.viewModel.setError(AuthError.GOOGLE_SIGN_IN_FAILED)
                    return
                }
                fragment.viewModel.setLoading(true)
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(fragment.getString(webClientId))
                    .build()
                val client = GoogleSignIn.getClient(fragment.requireContext(), gso)
                // Signing the client out first clears a cached Google account so the account
                // picker is shown. startGoogleSignIn runs whether that sign-out succeeds or fails.
                client.signOut().addOnCompleteListener { fragment.startGoogleSignIn(client) }
            }
            else -> if (!fragment.viewModel.state.value.isLoading) {
                fragment.viewModel.setLoading(true)
                // Microsoft sign-in goes through Firebase's generic OAuth provider.
                val provider = OAuthProvider.newBuilder("microsoft.com", FirebaseAuth.getInstance()).build()
                // Launched in the activity's lifecycleScope rather than viewModelScope, so this
                // coroutine is cancelled when the activity is destroyed.
                fragment.requireActivity().lifecycleScope.launch {
                    fragment.viewModel.signIn(fragment.requireActivity(), provider)
                }
            }
        }
    }
}
