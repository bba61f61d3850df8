package app.account

/**
 * A null error means no message. Any edit to a field sets it back to null.
 */
data class EmailUiState(
    val currentPassword: String,
    val newEmail: String,
    val saving: Boolean,
    val error: EmailError?,
)

/** Why sending the verification to the new address failed. */
enum class EmailError { INVALID_EMAIL, WRONG_PASSWORD, RATE_LIMITED, NETWORK, UNKNOWN }

/** What the sheet reports once; [None] reports nothing. */
sealed interface EmailEvent {
    object None : EmailEvent

    /** Firebase sent a verification link to [newEmail]. */
    data class VerificationSent(val newEmail: String) : EmailEvent
}
