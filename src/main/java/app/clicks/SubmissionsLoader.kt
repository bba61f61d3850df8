package app.clicks

import app.approvals.ui.LoadErrorState
import app.approvals.ui.LoadedState
import app.approvals.ui.MySubmissionsViewModel
import app.auth2.AuthViewModel
import app.profile2.SignInViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies launched in a view model's scope; [kind] selects the body and the type of
 * [target]: 0 clears every favorite of a [FavoritesViewModel], 6 loads the submissions of a
 * [MySubmissionsViewModel], 16 signs out from the e-mail verification screen ([AuthViewModel]) and
 * 17 clears the pending eligibility and signs out from the age-ineligible screen
 * ([SignInViewModel]).
 */
class SubmissionsLoader(
    private val kind: Int,
    private val target: Any,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> (target as FavoritesViewModel).repository.clearAll()
            16 -> (target as AuthViewModel).signOut()
            17 -> (target as SignInViewModel).run {
                clearPendingEligibility()
                signOut()
            }
            else -> {
                val viewModel = target as MySubmissionsViewModel
                viewModel._submissions.value = viewModel.repository.getMySubmissions().fold(
                    onSuccess = { LoadedState(it) },
                    onFailure = { LoadErrorState(it.message ?: "Failed to load submissions") },
                )
            }
        }
    }
}
