package app.profile2

import bootstrap.ProfileFieldError
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Errors shown under each field of the profile set-up form; null shows none. */
data class ProfileErrors(
    val name: ProfileFieldError? = null,
    val dob: ProfileFieldError? = null,
    val password: ProfileFieldError? = null,
    val confirmPassword: ProfileFieldError? = null,
    val phoneCountry: ProfileFieldError? = null,
    val phone: ProfileFieldError? = null,
)

/** The profile set-up form. [dob] is DD/MM/YYYY or empty. */
data class ProfileUiState(
    val displayName: String = "",
    val dob: String = "",
    val password: String = "",
    val passwordConfirm: String = "",
    val phoneCountryIso: String? = null,
    val phoneNumber: String = "",
    val passwordRequired: Boolean = true,
    val submitting: Boolean = false,
    val errors: ProfileErrors = ProfileErrors(),
) {
    val dobDate: LocalDate?
        get() = runCatching { LocalDate.parse(dob, DOB_FORMAT) }.getOrNull()

    /** The date of birth in the device's medium date style. */
    val dobDisplay: String
        get() = dobDate?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) ?: ""

    /** Every field filled in and nothing being sent. */
    val canSubmit: Boolean
        get() = !submitting && displayName.isNotBlank() && dob.isNotEmpty() && phoneCountryIso != null &&
            phoneNumber.isNotBlank() && (!passwordRequired || (password.isNotEmpty() && passwordConfirm.isNotEmpty()))

    companion object {
        val DOB_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    }
}
