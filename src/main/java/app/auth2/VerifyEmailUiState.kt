package app.auth2

/** The verify-email screen. [state] is the last problem met, null when there is none. */
data class VerifyEmailUiState(
    val email: String,
    val lastSentAtMs: Long?,
    val isSending: Boolean = false,
    val isChecking: Boolean = false,
    val state: VerifyEmailError? = null,
)

enum class VerifyEmailError { UNKNOWN, NOT_YET_VERIFIED, RATE_LIMITED, NETWORK }

/** One-off outcomes of the verify-email screen; Idle marks the last one handled. */
enum class VerifyEmailEvent { Idle, Verified, SignedOut }
