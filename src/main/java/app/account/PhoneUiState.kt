package app.account

/**
 * Country stays null until one is chosen, and saving with no country is reported as INVALID_PHONE.
 */
data class PhoneUiState(
    val country: String?,
    val number: String,
    val saving: Boolean,
    val error: PhoneError?,
)

/** Why saving the phone number failed. */
enum class PhoneError { INVALID_PHONE, RATE_LIMITED, NETWORK, UNKNOWN }

/** What the phone sheet reports once; [Saved] closes it. */
sealed interface PhoneEvent {
    object None : PhoneEvent
    object Saved : PhoneEvent
}
