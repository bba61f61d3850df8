package account

import app.auth.AccountRepositoryImpl
import app.auth.AuthRepository
import app.auth.ProfileLoaded
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/** The signed-in user's profile as the settings account card shows it, and signing out. */
class ProfileStore(
    private val accountRepository: AccountRepositoryImpl,
    private val authRepository: AuthRepository,
    private val scope: CoroutineScope,
) {
    /**
     * The loaded profile, or null while signed out or not loaded. A signed-in account whose
     * profile is not loaded yet (signed in after the app started) is loaded first.
     */
    fun observeCurrent(): Flow<ProfileLoaded?> = accountRepository.state
        .onStart { if (accountRepository.state.value !is ProfileLoaded) accountRepository.refresh() }
        .map { it as? ProfileLoaded }

    fun signOut() {
        scope.launch { authRepository.signOut() }
    }
}
