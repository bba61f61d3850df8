package app.channel.ui

import app.state.ScreenState

internal data class ErrorState(
    val message: String?,
) : ScreenState() {
    /**
     * Prints as "Error" instead of the class name; equality still compares message.
     */
    override fun toString(): String = "Error(message=$message)"
}
