/*
 * Drives an email-verification screen. On creation it may send a verification email once, and
 * after that the user can resend it, check whether the address is now verified, or sign out.
 * Screen data lives in a StateFlow of VerifyEmailUiState. Outcomes that end the screen (verified,
 * signed out) go to a separate events StateFlow. The send timestamp is written to the
 * SavedStateHandle, so a recreated instance restores lastSentAtMs and skips the automatic send.
 */
package app.auth2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import com.veldevex.tube.data.account.AccountService
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class AuthViewModel(
    private val firebaseAuth: FirebaseAuth,
    private val authRepository: AuthRepository,
    private val accountService: AccountService,
    private val saved: SavedStateHandle
) : ViewModel() {
    /**
     * Seeded from the signed-in user's email, or an empty string when nobody is signed in, and
     * from any timestamp restored from saved state. A recreated screen therefore still knows when
     * the last email went out.
     */
    private val _uiState = MutableStateFlow(
        VerifyEmailUiState(
            email = firebaseAuth.currentUser?.email ?: "",
            lastSentAtMs = saved[RESEND_SENT_AT_KEY]
        )
    )
    val uiState: StateFlow<VerifyEmailUiState> = _uiState.asStateFlow()
    /**
     * Because this is a StateFlow, an event stays as the current value, and setting the same event
     * again emits nothing new to collectors.
     */
    val _events = MutableStateFlow<VerifyEmailEvent>(VerifyEmailEvent.Idle)
    val events: StateFlow<VerifyEmailEvent> = _events.asStateFlow()

    init {
        val savedAt: Long? = saved[RESEND_SENT_AT_KEY]
        // Auto-send is on when the key is absent. A first launch with no saved keys sends at once,
        // but a recreation with lastSentAtMs saved does not.
        val autoSend: Boolean = saved[AUTO_SEND_KEY] ?: true
        if (savedAt == null && autoSend) {
            sendVerificationEmail()
        }
    }

    fun checkEmailVerified() {
        _uiState.update { it.copy(isChecking = true, state = null) }
        viewModelScope.launch {
            val user = firebaseAuth.currentUser
            if (user == null) {
                _uiState.update { it.copy(isChecking = false, state = VerifyEmailError.UNKNOWN) }
                return@launch
            }
            try {
                // reload() fetches fresh account data, because isEmailVerified on the cached user
                // object would not reflect a link clicked elsewhere.
                user.reload().await()
                if (!user.isEmailVerified) {
                    _uiState.update { it.copy(isChecking = false, state = VerifyEmailError.NOT_YET_VERIFIED) }
                    return@launch
                }
                // Force a token refresh so the verified status is reflected in the ID token.
                user.getIdToken(true).await()
                _uiState.update { it.copy(isChecking = false) }
                _events.value = VerifyEmailEvent.Verified
            } catch (e: FirebaseTooManyRequestsException) {
                _uiState.update { it.copy(isChecking = false, state = VerifyEmailError.RATE_LIMITED) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isChecking = false, state = VerifyEmailError.NETWORK) }
            }
        }
    }

    fun sendVerificationEmail() {
        // Re-entrancy guard: ignore calls while a send is still in flight.
        if (_uiState.value.isSending) return
        _uiState.update { it.copy(isSending = true, state = null) }

        viewModelScope.launch {
            val user = firebaseAuth.currentUser
            if (user == null) {
                _uiState.update { it.copy(isSending = false, state = VerifyEmailError.UNKNOWN) }
                return@launch
            }
            try {
                // Use backend when available; fall back to client-side Firebase email
                val serverResponse = accountService.sendVerificationEmail()
                // Only a completed but unsuccessful backend response triggers the client-side
                // send. If the backend call throws, the fallback is skipped and the error goes to
                // the catch blocks.
                if (!serverResponse.isSuccessful) {
                    // Fall back to Firebase client SDK; await() throws on failure.
                    user.sendEmailVerification().await()
                }

                val sentAt = System.currentTimeMillis()
                // Saved only after a send succeeds, which also stops init from auto-sending again
                // when the screen is recreated.
                saved[RESEND_SENT_AT_KEY] = sentAt
                _uiState.update { it.copy(isSending = false, lastSentAtMs = sentAt) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                _uiState.update { it.copy(isSending = false, state = VerifyEmailError.NETWORK) }
            } catch (e: FirebaseTooManyRequestsException) {
                _uiState.update { it.copy(isSending = false, state = VerifyEmailError.RATE_LIMITED) }
            } catch (e: Exception) {
                _uiState.update { it.copy(isSending = false, state = VerifyEmailError.NETWORK) }
            }
        }
    }

    fun signOut() {
        viewModelScope.launch {
            authRepository.signOut()
            _events.value = VerifyEmailEvent.SignedOut
        }
    }

    companion object {
        const val RESEND_SENT_AT_KEY = "lastSentAtMs"
        const val AUTO_SEND_KEY = "autoSend"
    }
}
