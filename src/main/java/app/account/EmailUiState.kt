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
