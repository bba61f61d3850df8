package app.ui

/**
 * Load failure with a message to show to the user.
 */
data class ErrorState(
    val message: String,
) : ContentState()
