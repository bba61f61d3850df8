package app.auth2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthError
import app.auth.AuthRepository
import com.veldevex.tube.data.account.AccountService
import com.google.firebase.auth.AuthCredential
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * ViewModel for the sign-in screen. Owns sign-in and password-reset flows
 * via [AuthRepository] and [AccountService]; UI state is held in a single
 * [UiState].
 */
class SignInViewModel(private val authRepository: AuthRepository, private val accountService: AccountService) : ViewModel() {

    /** The running sign-in coroutine; cancelled when a new sign-in starts. */
    private var signInJob: Job? = null

    private val _state: MutableStateFlow<UiState> = MutableStateFlow(UiState(AuthMode.SIGN_IN, "", "", false, null, false))
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * Requests a password-reset e-mail through [AccountService]. Falls back to
     * the [AuthRepository] when the request fails with an I/O error or the
     * server answers HTTP 503.
     */
    suspend fun sendPasswordReset(email: String): Result<Unit> {
        // Null here means an IOException occurred, and the request then falls back to the
        // repository.
        val sim = try {
            accountService.sendPasswordResetEmail(mapOf("email" to email))
        } catch (_: IOException) {
            null
        } catch (ce: CancellationException) {
            throw ce
        } catch (t: Exception) {
            return Result.failure(t)
        }
        // A 503 is handled like no response. Any other non-2xx code fails, e.g. 400 gives
        // "password reset HTTP 400".
        if (sim != null && sim.code() != 503) return if (sim.isSuccessful) Result.success(Unit) else Result.failure(IllegalStateException("password reset HTTP ${sim.code()}"))
        return authRepository.sendPasswordResetEmail(email)
    }

    fun signIn(credential: AuthCredential) {
        // Cancelling the previous job keeps an older sign-in from writing state over a newer one.
        signInJob?.cancel()
        _state.update { it.copy(isLoading = true, error = null) }
        signInJob = viewModelScope.launch { SignInEmailCoroutine(this@SignInViewModel, credential) }
    }

    fun setLoading(isLoading: Boolean) = _state.update { it.copy(isLoading = isLoading) }
    /**
     * Setting an error always ends the loading state.
     */
    fun setError(error: AuthError?) = _state.update { it.copy(isLoading = false, error = error) }
}
