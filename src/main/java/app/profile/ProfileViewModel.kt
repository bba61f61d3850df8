/*
 * Holds the delete-account state for the profile screen, starting at Idle. ProfileDialogListener
 * and ProfileCollector write mutableState directly, while ProfileCollectorJob collects the
 * read-only state.
 */
package app.profile

import androidx.lifecycle.ViewModel
import app.auth.AuthRepository
import com.veldevex.tube.data.account.AccountService
import com.veldevex.tube.data.account.LocalAccountDataWiper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the account-deletion state of the profile screen. */
class ProfileViewModel(
    val service: AccountService,
    val wiper: LocalAccountDataWiper,
    val authRepository: AuthRepository,
    val statusEmitter: AuthRepository,
) : ViewModel() {
    val mutableState = MutableStateFlow<DeleteAccountState>(Idle)
    val state: StateFlow<DeleteAccountState> = mutableState.asStateFlow()
}
