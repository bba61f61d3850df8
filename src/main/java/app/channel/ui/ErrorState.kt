/*
 * Load-more state that carries an optional error message, printed as Error(message=…).
 */
package app.channel.ui

import paging.LoadMoreState

data class ErrorState(
    val message: String?,
) : LoadMoreState {
    override fun toString(): String = "Error(message=$message)"
}
