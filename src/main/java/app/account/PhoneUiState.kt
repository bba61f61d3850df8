package app.account

import com.veldevex.tube.play.R

/**
 * Country stays null until one is chosen, and saving with no country is reported as INVALID_PHONE.
 */
data class PhoneUiState(
    val country: String?,
    val number: String,
    val saving: Boolean,
    val error: PhoneError?,
)

/** Why saving the phone number failed, with the message the sheet shows. */
enum class PhoneError(val message: Int) {
    INVALID_PHONE(R.string.bootstrap_error_invalid_phone),
    RATE_LIMITED(R.string.error_rate_limited),
    NETWORK(R.string.error_network),
    UNKNOWN(R.string.error_unknown),
}

/** What the phone sheet reports once; [Saved] closes it. */
sealed interface PhoneEvent {
    object None : PhoneEvent
    object Saved : PhoneEvent
}
