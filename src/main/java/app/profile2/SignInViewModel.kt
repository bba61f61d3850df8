/*
 * Mirrors the repository's user stream as an Active or Idle sign-in state and holds the age
 * outcome until the user acknowledges it; signOut runs in the background.
 */
package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRepository
import app.auth.SignedIn
import bootstrap.AgeEvent
import com.google.firebase.auth.FirebaseAuth
import com.veldevex.tube.ui.bootstrap.SignInState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Backs the age-ineligible screen: the account may not be used, so it is signed out. */
class SignInViewModel(firebaseAuth: FirebaseAuth, private val authRepository: AuthRepository) : ViewModel() {

    /**
     * Collection starts at once, and until userFlow first emits, the state comes from Firebase's
     * current user, so a signed-in user reads Active straight away.
     */
    val state: StateFlow<SignInState> = authRepository.userFlow
        .map { if (it is SignedIn) SignInState.Active else SignInState.Idle }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            if (firebaseAuth.currentUser != null) SignInState.Active else SignInState.Idle,
        )

    /** The screen's outcome, pending until the user acknowledges it. */
    val _events = MutableStateFlow(AgeEvent.Ineligible)

    fun clearPendingEligibility() {
        // Moves the outcome from Ineligible to Done.
        _events.value = AgeEvent.Done
    }

    fun signOut() {
        // The state changes only when userFlow later emits a value that is not SignedIn.
        viewModelScope.launch { authRepository.signOut() }
    }
}
