/*
 * Append-state form of a failed first load; its item type is Nothing.
 */
package app.playlist

data class InitialLoadError(val message: String) : AppendUiState<Nothing> {
    override fun toString(): String = "ErrorInitial(message=$message)"
}
