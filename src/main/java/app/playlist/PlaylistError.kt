/*
 * Failed playlist result carrying a message, printed as Error(message=...).
 */
package app.playlist

data class PlaylistError(val message: String) : PlaylistResult() {
  override fun toString(): String = "Error(message=$message)"
}
