/*
 * Keeps the set-up form in one MutableStateFlow of ProfileUiState, which the setters and
 * validateField update. submit first checks every field. When a password is required, it links an
 * e-mail/password credential to the Firebase user, and a failed link ends the submit before the
 * profile is sent. It then sends the profile through AccountRepositoryImpl. Results leave by two
 * routes: toasts and success go through a buffered channel as one-off effects, and the next screen
 * is set on _events.
 */
package app.profile2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountRepository
import app.auth.AccountRepositoryImpl
import app.auth.AuthRepository
import app.auth.UserStatus
import app.country.CountryCatalog
import bootstrap.BootstrapEvent
import bootstrap.ProfileFieldError
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import com.veldevex.tube.data.bootstrap.ProfileValidators
import com.veldevex.tube.ui.bootstrap.ProfileEffect
import com.veldevex.tube.ui.bootstrap.ToastCode
import java.time.LocalDate
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import retrofit2.HttpException

/**
 * Backs the profile set-up form shown after the first sign-in: name, date of birth, a password
 * when the account has none, and phone number. A complete, accepted profile leads to the main
 * screen; one the backend rejects for age leads to the age-ineligible screen.
 */
class UserProfileViewModel(
    private val accountRepository: AccountRepository,
    private val firebaseAuth: FirebaseAuth,
    private val context: Context,
    private val authRepository: AuthRepository,
) : ViewModel() {

    val mutableState = MutableStateFlow(ProfileUiState())
    val state: StateFlow<ProfileUiState> = mutableState.asStateFlow()

    /** Where the form leads next; the collector navigates and then sets Done. */
    val _events = MutableStateFlow(BootstrapEvent.Done)

    /**
     * receiveAsFlow hands each effect to a single collector only once. send suspends only when the
     * buffer is full.
     */
    private val effects = Channel<ProfileEffect>(Channel.BUFFERED)
    val side_effect: Flow<ProfileEffect> = effects.receiveAsFlow()

    /**
     * Picking a country clears only the country error. The phone error stays until PHONE is
     * validated again.
     */
    fun selectPhoneCountry(iso: String) = mutableState.update {
        it.copy(phoneCountryIso = iso, errors = it.errors.copy(phoneCountry = null))
    }

    /**
     * Stores the date as dd/MM/yyyy, so 7 March 2001 becomes "07/03/2001"; dobDate parses it back.
     * The dob error is not cleared here.
     */
    fun setDob(date: LocalDate) = mutableState.update { it.copy(dob = date.format(ProfileUiState.DOB_FORMAT)) }

    /** Clears the error of the field that [error] belongs to. */
    fun clearFieldError(error: ProfileFieldError) = mutableState.update { s ->
        val e = s.errors
        // Two error kinds share each of the name, dob, password and confirm fields, so either kind
        // clears that field.
        s.copy(
            errors = when (error) {
                ProfileFieldError.InvalidName, ProfileFieldError.InvalidNameCharacters -> e.copy(name = null)
                ProfileFieldError.InvalidDob, ProfileFieldError.UnderAge -> e.copy(dob = null)
                ProfileFieldError.InvalidPassword, ProfileFieldError.PasswordSetFailed -> e.copy(password = null)
                ProfileFieldError.ConfirmPassword, ProfileFieldError.PasswordMismatch -> e.copy(confirmPassword = null)
                ProfileFieldError.InvalidPhoneCountry -> e.copy(phoneCountry = null)
                ProfileFieldError.InvalidPhone -> e.copy(phone = null)
                // SaveFailed belongs to no field, so the errors stay as they are.
                ProfileFieldError.SaveFailed -> e
            }
        )
    }

    /**
     * Replaces only this field's error and keeps the others.
     */
    fun validateField(field: FormField) = mutableState.update { it.copy(errors = check(it, field, it.errors)) }

    private fun check(s: ProfileUiState, field: FormField, errors: ProfileErrors): ProfileErrors = when (field) {
        FormField.NAME -> errors.copy(name = ProfileValidators.validateName(s.displayName))
        // dobDate is null when dob is empty or does not parse, and the validator then gets null
        // along with today's date.
        FormField.DOB -> errors.copy(dob = ProfileValidators.validateDob(s.dobDate, LocalDate.now()))
        // When no password is required, the password and confirm errors are always null, whatever
        // was typed.
        FormField.PASSWORD -> errors.copy(
            password = if (s.passwordRequired) ProfileValidators.validatePassword(s.password) else null
        )
        FormField.CONFIRM -> errors.copy(
            confirmPassword = if (s.passwordRequired) ProfileValidators.validateConfirm(s.password, s.passwordConfirm) else null
        )
        // With no country, only the country error is set. With a country, only the phone error can
        // be set, and it is set when formatting the number returns null.
        FormField.PHONE -> errors.copy(
            phoneCountry = if (s.phoneCountryIso == null) ProfileFieldError.InvalidPhoneCountry else null,
            phone = if (s.phoneCountryIso != null && e164(s) == null) ProfileFieldError.InvalidPhone else null,
        )
    }

    /**
     * Null when no country is picked; otherwise the result of CountryCatalog.formatNumber for the
     * typed number.
     */
    private fun e164(s: ProfileUiState): String? =
        s.phoneCountryIso?.let { CountryCatalog.formatNumber(context, it, s.phoneNumber) }

    fun submit() {
        val s = state.value
        // An incomplete form, or one already being sent, returns here without showing errors.
        if (!s.canSubmit) return
        // Folding from an empty ProfileErrors over every FormField recomputes all errors, so stale
        // ones disappear.
        val errors = FormField.entries.fold(ProfileErrors()) { e, field -> check(s, field, e) }
        mutableState.update { it.copy(errors = errors) }
        // Any non-null field error stops the submit.
        if (errors != ProfileErrors()) return
        // Set before the launch, so a second tap fails canSubmit and returns early.
        mutableState.update { it.copy(submitting = true) }
        // The coroutine uses the snapshot s, so edits made during the submit are not sent.
        viewModelScope.launch {
            val user = firebaseAuth.currentUser
            // With no signed-in user, the password step is skipped even when a password is
            // required.
            if (s.passwordRequired && user != null) {
                try {
                    user.linkWithCredential(EmailAuthProvider.getCredential(user.email.orEmpty(), s.password)).await()
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    mutableState.update { it.copy(submitting = false, errors = it.errors.copy(password = ProfileFieldError.PasswordSetFailed)) }
                    return@launch
                }
                // The account has a password now; a second submit must not set it again.
                mutableState.update { it.copy(passwordRequired = false) }
            }
            // dobDate.toString() gives ISO form, so "07/03/2001" is sent as "2001-03-07".
            val request = UpdateProfileRequestDto(
                displayName = s.displayName.trim(),
                dateOfBirth = s.dobDate.toString(),
                phone = e164(s),
            )
            val effect = try {
                val profile = (accountRepository as AccountRepositoryImpl).updateProfile(request)
                // Only an ACTIVE status counts as success; any other status shows the generic
                // failure toast.
                if (profile.status == UserStatus.ACTIVE) ProfileEffect.SubmitSuccess else ProfileEffect.ShowToast(ToastCode.GenericSubmitFailure)
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                when (e.code()) {
                    // Null marks the age case, which is routed below rather than shown as a toast.
                    403 -> null
                    429 -> ProfileEffect.ShowToast(ToastCode.TooManyAttempts)
                    else -> ProfileEffect.ShowToast(ToastCode.GenericSubmitFailure)
                }
            } catch (e: Exception) {
                ProfileEffect.ShowToast(ToastCode.GenericSubmitFailure)
            }
            // Reached by every outcome of the update, so the form is always re-enabled before
            // routing.
            mutableState.update { it.copy(submitting = false) }
            when (effect) {
                // The backend answers 403 when the date of birth makes the user too young.
                null -> _events.value = BootstrapEvent.AgeIneligible
                ProfileEffect.SubmitSuccess -> {
                    // The effect is sent before navigation is set; send may suspend when the
                    // buffer is full.
                    effects.send(effect)
                    _events.value = BootstrapEvent.Main
                }
                else -> effects.send(effect)
            }
        }
    }

    /** Signs out through [AuthRepository], whose sign-out event routes the app to sign-in. */
    fun signOut() = viewModelScope.launch { authRepository.signOut() }
}
