/*
 * Header failure state that carries a message; toString prints it as Error.
 */
package app.playlist

data class ErrorState(val message: String) : HeaderUiState() {
    override fun toString(): String = "Error(message=$message)"
}
