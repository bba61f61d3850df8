/*
 * Drives the email change by holding the sheet's form in a StateFlow that each keystroke updates.
 * On Send it re-authenticates the current Firebase user with the typed password, then asks
 * Firebase to send a verification link to the new address. Success clears the saving flag and
 * sends a one-off VerificationSent event, while any failure is mapped by fail to an EmailError for
 * the sheet to render.
 */
package app.account

import androidx.lifecycle.ViewModel
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.veldevex.tube.data.account.AccountService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class EditEmailViewModel
@Inject
constructor(private val firebaseAuth: FirebaseAuth, private val accountService: AccountService,
                                      ) : ViewModel() {

    private val _uiState =
        MutableStateFlow(
            EmailUiState(
                    currentPassword = "",
                    newEmail = "",
                    saving = false,
                    error = null,
                    )
        )

    val uiState: StateFlow<EmailUiState> = _uiState.asStateFlow()

    // Read through receiveAsFlow, so trySend does not suspend and each event is delivered once to
    // one collector rather than replayed like state.
    private val _events = Channel<EmailEvent>(Channel.BUFFERED)

    val events: Flow<EmailEvent> = _events.receiveAsFlow()

    // Typing clears the error, so a stale message does not stay on screen once the input changes.
    fun onPasswordChange(value: String) = _uiState.update { it.copy(currentPassword = value, error = null) }

    fun onEmailChange(value: String) = _uiState.update { it.copy(newEmail = value, error = null) }

    fun onSendClick() {
        // The state is read once and the request uses this snapshot, so edits made while saving do
        // not change the password or address being sent.
        val state = _uiState.value
        val user = firebaseAuth.currentUser
        val email = user?.email
        // A second tap while saving returns without touching the state, as does a missing
        // signed-in user or a user with no email.
        if (state.saving || user == null || email == null) return
        _uiState.update { it.copy(saving = true, error = null) }
        // Re-authenticate with the current password before asking Firebase to verify the new address.
        user.reauthenticate(EmailAuthProvider.getCredential(email, state.currentPassword))
            .addOnSuccessListener { _ ->
                user.verifyBeforeUpdateEmail(state.newEmail)
                    .addOnSuccessListener { _ ->
                        _uiState.update { it.copy(saving = false, error = null) }
                        _events.trySend(EmailEvent.VerificationSent(state.newEmail))
                    }
                    .addOnFailureListener { e -> fail(e, EmailError.INVALID_EMAIL) }
            }
            .addOnFailureListener { e -> fail(e, EmailError.WRONG_PASSWORD) }
    }

    // Maps a failed Task's exception to an EmailError. Network and rate-limit failures keep their
    // own values, and invalid credentials become the step-specific error passed in: WRONG_PASSWORD
    // from re-authentication, INVALID_EMAIL from the verification step. Anything else becomes
    // UNKNOWN, and saving is always cleared.
    private fun fail(e: Exception, credentialError: EmailError) {
        val error = when (e) {
            is FirebaseNetworkException -> EmailError.NETWORK
            is FirebaseTooManyRequestsException -> EmailError.RATE_LIMITED
            is FirebaseAuthInvalidCredentialsException -> credentialError
            else -> EmailError.UNKNOWN
        }
        _uiState.update { it.copy(saving = false, error = error) }
    }


}
