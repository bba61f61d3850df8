package app.auth2

import com.veldevex.tube.ui.auth.SignInFragment
import kotlinx.coroutines.flow.update

/** Forwards email and password text changes into the view model state. */
class SignInTextWatcherHandler(private val index: Int, private val fragment: SignInFragment) : Function1<String, Unit> {
    /**
     * Index 0 is the email field and any other index is the password field. Any edit clears the
     * error, and an email edit also clears passwordResetSent.
     */
    override fun invoke(it: String) {
        when (index) {
            0 -> fragment.viewModel.mutableState.update { state ->
                state.copy(email = it, error = null, passwordResetSent = false)
            }
            else -> fragment.viewModel.mutableState.update { state -> state.copy(password = it, error = null) }
        }
    }
}
