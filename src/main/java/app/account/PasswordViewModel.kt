package app.account

import androidx.lifecycle.ViewModel
import com.google.firebase.auth.FirebaseAuth
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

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
}
