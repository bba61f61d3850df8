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
