package app.ui

/**
 * Load failure with a message to show to the user.
 */
data class Error(
    val message: String,
) : ContentState()
