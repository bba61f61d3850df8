package app.account

import androidx.lifecycle.ViewModel
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class PasswordViewModel @Inject constructor(
        private val firebaseAuth: FirebaseAuth) : ViewModel() {

    /**
     * Starts with empty fields, not saving and no error; the fragment writes here directly.
     */
    val mutableState = MutableStateFlow(
        UiState("", "", "", false, null))
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Always holds exactly one event, starting at Idle.
     */
    private val mutableEvent = MutableStateFlow<PasswordEvent>(PasswordEvent.Idle)
    val event = mutableEvent.asStateFlow()

    /**
     * The new password needs at least 8 characters and must match its confirmation; the user is
     * re-authenticated with the current password before Firebase changes it.
     */
    fun updatePassword() {
        // The state is captured at the click, so edits made during the request change nothing.
        val state = mutableState.value
        // A save already in progress makes further taps no-ops.
        if (state.saving) return
        // Length is checked before the match: 7 characters is rejected, 8 passes.
        if (state.newPassword.length < 8) {
            mutableState.update { it.copy(error = PasswordError.WEAK_PASSWORD) }
            return
        }
        if (state.newPassword != state.confirm) {
            mutableState.update { it.copy(error = PasswordError.PASSWORD_MISMATCH) }
            return
        }
        val user = firebaseAuth.currentUser
        val email = user?.email
        if (user == null || email == null) {
            mutableState.update { it.copy(error = PasswordError.UNKNOWN) }
            return
        }
        mutableState.update { it.copy(saving = true, error = null) }
        user.reauthenticate(EmailAuthProvider.getCredential(email, state.current))
            .addOnSuccessListener { _ ->
                user.updatePassword(state.newPassword)
                    .addOnSuccessListener { _ ->
                        mutableState.update { it.copy(saving = false, error = null) }
                        mutableEvent.value = PasswordEvent.Success
                    }
                    .addOnFailureListener { e -> fail(e, PasswordError.WEAK_PASSWORD) }
            }
            .addOnFailureListener { e -> fail(e, PasswordError.WRONG_PASSWORD) }
    }

    // Invalid credentials mean WRONG_PASSWORD during re-authentication and WEAK_PASSWORD when
    // the new password is refused.
    private fun fail(e: Exception, credentialError: PasswordError) {
        val error = when (e) {
            is FirebaseNetworkException -> PasswordError.NETWORK
            is FirebaseAuthInvalidCredentialsException -> credentialError
            else -> PasswordError.UNKNOWN
        }
        // Resetting saving re-enables the button so the user can retry.
        mutableState.update { it.copy(saving = false, error = error) }
    }
}
