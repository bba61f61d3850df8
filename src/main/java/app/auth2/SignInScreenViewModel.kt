package app.auth2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthError
import app.auth.AuthRepository
import com.veldevex.tube.data.account.AccountService
import android.app.Activity
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider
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
class SignInScreenViewModel(private val authRepository: AuthRepository, private val accountService: AccountService) : ViewModel() {

    /** The running sign-in coroutine; cancelled when a new sign-in starts. */
    private var signInJob: Job? = null

    val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState(AuthMode.SIGN_IN, "", "", false, null, false))
    val state: StateFlow<UiState> = mutableState.asStateFlow()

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

    /** Signs in or registers with the e-mail and password of [state], by its mode. */
    suspend fun signIn(state: UiState) {
        val result = if (state.mode == AuthMode.SIGN_IN) {
            authRepository.triggerEmailPasswordSignIn(state.email, state.password)
        } else {
            authRepository.triggerEmailPasswordRegister(state.email, state.password)
        }
        finishSignIn(result, AuthError.UNKNOWN_ERROR)
    }

    fun signIn(credential: AuthCredential) {
        // Cancelling the previous job keeps an older sign-in from writing state over a newer one.
        signInJob?.cancel()
        mutableState.update { it.copy(isLoading = true, error = null) }
        signInJob = viewModelScope.launch {
            finishSignIn(authRepository.triggerGoogleSignIn(credential), AuthError.GOOGLE_SIGN_IN_FAILED)
        }
    }

    /** Signs in through the OAuth [provider]'s own page, started from [activity]. */
    suspend fun signIn(activity: Activity, provider: OAuthProvider) {
        finishSignIn(authRepository.triggerProviderSignIn(activity, provider), AuthError.MICROSOFT_SIGN_IN_FAILED)
    }

    private fun finishSignIn(result: Result<FirebaseUser>, fallback: AuthError) {
        result.onSuccess { setLoading(false) }.onFailure { setError(authErrorOf(it, fallback)) }
    }

    private fun authErrorOf(e: Throwable, fallback: AuthError): AuthError = when (e) {
        is FirebaseNetworkException -> AuthError.NETWORK_ERROR
        is FirebaseTooManyRequestsException -> AuthError.TOO_MANY_REQUESTS
        is FirebaseAuthException -> when (e.errorCode) {
            "ERROR_INVALID_EMAIL" -> AuthError.INVALID_EMAIL
            "ERROR_WRONG_PASSWORD" -> AuthError.WRONG_PASSWORD
            "ERROR_USER_NOT_FOUND" -> AuthError.USER_NOT_FOUND
            "ERROR_USER_DISABLED" -> AuthError.USER_DISABLED
            "ERROR_EMAIL_ALREADY_IN_USE" -> AuthError.EMAIL_IN_USE
            "ERROR_WEAK_PASSWORD" -> AuthError.WEAK_PASSWORD
            "ERROR_INVALID_CREDENTIAL" -> AuthError.INVALID_CREDENTIAL
            else -> fallback
        }
        else -> fallback
    }

    fun setLoading(isLoading: Boolean) = mutableState.update { it.copy(isLoading = isLoading) }
    /**
     * Setting an error always ends the loading state.
     */
    fun setError(error: AuthError?) = mutableState.update { it.copy(isLoading = false, error = error) }
}
