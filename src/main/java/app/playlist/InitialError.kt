/*
 * List state for a failed first load, holding only a message.
 */
package app.playlist

data class InitialError(val message: String) : ListUiState<Nothing> {
    override fun toString(): String = "ErrorInitial(message=$message)"
}
