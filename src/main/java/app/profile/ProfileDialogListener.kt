/*
 * Handles the positive buttons of the profile dialogs. Action 0 signs out through the edit view
 * model's auth and sets ProfileClosed, which the form collector turns into leaving the screen. Any
 * other action starts account deletion on the profile view model's scope and maps each service
 * result onto a delete-account state for the collector to render.
 */
package app.profile

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.auth.AccountDeleted
import com.veldevex.tube.data.account.DeleteAccountResult
import com.veldevex.tube.data.account.deleteAccount
import com.veldevex.tube.ui.me.profile.ProfileFragment
import kotlinx.coroutines.launch

/** Dialog buttons of the profile screen: 0 acknowledges the age notice, any other [action] deletes the account. */
class ProfileDialogListener(
    private val fragment: ProfileFragment,
    private val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val fragment = fragment
        when (action) {
            0 -> {
                val vm = fragment.editViewModel
                vm.firebaseAuth.signOut()
                vm.mutableState.value = ProfileClosed
            }
            else -> {
                val vm = fragment.profileViewModel
                // A confirmation that arrives while a deletion is already in progress does
                // nothing.
                if (vm.mutableState.value != DeletingAccount) {
                    vm.mutableState.value = DeletingAccount
                    vm.viewModelScope.launch() {
                        // Each result replaces DeletingAccount, which re-enables the row. The
                        // collector then turns each failure state back into Idle after showing its
                        // message.
                        vm.mutableState.value = when (vm.service.deleteAccount(vm.wiper)) {
                            // The account is gone: the session ends as for a deleted account.
                            DeleteAccountResult.DELETED -> {
                                vm.statusEmitter.events.tryEmit(AccountDeleted)
                                Idle
                            }
                            DeleteAccountResult.LAST_ADMIN -> DeleteFailedLastAdmin
                            DeleteAccountResult.NETWORK -> DeleteFailedNetwork
                            DeleteAccountResult.UNKNOWN -> DeleteFailedUnknown
                        }
                    }
                }
            }
        }
    }
}
