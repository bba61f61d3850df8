package app.profile

import app.tracing.ProfileError

/** The profile form, as [AccountViewModel] holds it. */
sealed interface ProfileState

/** The account is not loaded yet. */
object ProfileLoading : ProfileState

/**
 * [original] is the account as the backend holds it and [edited] the form as the user changed it;
 * [error] is the outcome of the last save, null when there is none.
 */
data class ProfileLoaded(
    val original: ProfileFields,
    val edited: ProfileFields,
    val isSaving: Boolean,
    val error: ProfileError?,
) : ProfileState

/** The screen is to close. */
object ProfileClosed : ProfileState

/** The save errors that carry nothing more. */
object ProfileErrors {
    val network: ProfileError = object : ProfileError() {}
    /** The date of birth makes the user younger than the backend allows. */
    val ageRestricted: ProfileError = object : ProfileError() {}
    val unknown: ProfileError = object : ProfileError() {}
}

/** The backend takes no more changes for [retryAfterSeconds]. */
data class RateLimited(val retryAfterSeconds: Long) : ProfileError()
