/*
 * Keeps the profile form as ProfileState in mutableState. A coroutine started in init turns each
 * loaded account from the repository into ProfileFields and merges it into that state.
 * updateDisplayName changes only the edited copy. saveProfile sends the edited copy, then either
 * resets both copies to the saved account or keeps the edits and records an error. Both account
 * updates and saves go through mutableState.update, so each merge starts from the latest state.
 */
package app.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountRepository
import app.auth.AccountRepositoryImpl
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.veldevex.tube.data.account.AccountUpdateRepository
import com.veldevex.tube.data.account.ProfileUpdateResult
import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Backs the profile form: loads the signed-in account, keeps the user's edits of the name and date
 * of birth, and saves them through the profile update call.
 */
class AccountViewModel(
    private val accountRepository: AccountRepository,
    private val updateRepository: AccountUpdateRepository,
    val firebaseAuth: FirebaseAuth,
) : ViewModel() {

    /**
     * Starts as ProfileLoading and stays there until the first loaded account arrives.
     */
    val mutableState = MutableStateFlow<ProfileState>(ProfileLoading)
    val state: StateFlow<ProfileState> = mutableState.asStateFlow()

    init {
        // The constructor needs an AccountRepositoryImpl here; any other AccountRepository makes
        // the cast throw ClassCastException.
        val repository = accountRepository as AccountRepositoryImpl
        viewModelScope.launch {
            // Account states other than app.auth.ProfileLoaded are skipped, so the form keeps
            // whatever it shows.
            repository.state.collect { account ->
                if (account !is app.auth.ProfileLoaded) return@collect
                val fields = fields(account)
                // With no pending edit the form takes the whole account (a refresh brings a name
                // changed elsewhere). While editing, only e-mail and phone (changed by their own
                // sheets) are replaced, so the user's other pending edits survive.
                mutableState.update { current ->
                    when (current) {
                        // On the first account, original and edited are the same value, so the
                        // form starts with no pending edit.
                        ProfileLoading -> ProfileLoaded(fields, fields, isSaving = false, error = null)
                        is ProfileLoaded -> if (current.edited == current.original) current.copy(original = fields, edited = fields) else current.copy(
                            original = current.original.copy(emailReadOnly = fields.emailReadOnly, phoneNumber = fields.phoneNumber),
                            edited = current.edited.copy(emailReadOnly = fields.emailReadOnly, phoneNumber = fields.phoneNumber),
                        )
                        // Once closed, the form stays closed; later account updates do not reopen
                        // it.
                        ProfileClosed -> current
                    }
                }
            }
        }
        // This runs in its own coroutine because the collect above suspends for as long as its
        // flow runs.
        viewModelScope.launch { repository.refresh() }
    }

    /**
     * Edits are dropped unless the form is loaded. An edit clears the last save error, and it
     * makes edited differ from original, so later refreshes replace only e-mail and phone.
     */
    fun updateDisplayName(name: String) = mutableState.update { current ->
        if (current is ProfileLoaded) current.copy(edited = current.edited.copy(displayName = name), error = null) else current
    }

    /** Sends the edited name and date of birth; the caller has set isSaving. */
    suspend fun saveProfile(state: ProfileLoaded) {
        // Sends the state passed in, not the current one. Edits made while the request runs are
        // not sent, and a successful save replaces them.
        val edited = state.edited
        // The name is trimmed, so "  Ana " is sent as "Ana".
        val result = updateRepository.updateProfile(
            UpdateProfileRequestDto(displayName = edited.displayName.trim(), dateOfBirth = edited.dateOfBirth),
        )
        // Only a success is cached in the repository and turned back into form fields.
        val saved = (result as? ProfileUpdateResult.Success)
            ?.let { fields((accountRepository as AccountRepositoryImpl).cacheAccount(it.response)) }
        // A rate limit without a retry time becomes RateLimited(0). A validation failure without a
        // message falls back to the unknown error.
        val error = when (result) {
            is ProfileUpdateResult.Success -> null
            is ProfileUpdateResult.RateLimited -> RateLimited(result.retryAfterSeconds ?: 0L)
            is ProfileUpdateResult.NetworkError -> ProfileErrors.network
            is ProfileUpdateResult.ValidationFailed ->
                result.message?.let { Validation(field = "", message = it) } ?: ProfileErrors.unknown
            ProfileUpdateResult.AgeIneligible -> ProfileErrors.ageRestricted
            is ProfileUpdateResult.Unknown -> ProfileErrors.unknown
        }
        mutableState.update { current ->
            when {
                // If the screen has closed meanwhile, the outcome is dropped.
                current !is ProfileLoaded -> current
                // After a success, original equals edited again, so the next refresh takes the
                // whole account.
                saved != null -> ProfileLoaded(saved, saved, isSaving = false, error = null)
                else -> current.copy(isSaving = false, error = error)
            }
        }
    }

    /**
     * The e-mail falls back to the Firebase user's e-mail, and to "" when there is no signed-in
     * user. hasPasswordProvider is true only when one of the user's providers is the
     * e-mail/password provider; a null user gives false.
     */
    private fun fields(account: app.auth.ProfileLoaded): ProfileFields {
        val user = firebaseAuth.currentUser
        return ProfileFields(
            displayName = account.displayName.orEmpty(),
            dateOfBirth = account.dateOfBirth,
            emailReadOnly = account.email ?: user?.email.orEmpty(),
            phoneNumber = account.phoneNumber,
            hasPasswordProvider = user?.providerData?.any { it.providerId == EmailAuthProvider.PROVIDER_ID } == true,
        )
    }
}
