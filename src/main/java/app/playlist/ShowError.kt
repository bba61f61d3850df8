/*
 * Event carrying a message for the UI to show as an error.
 */
package app.playlist

data class ShowError(val message: String) : PlaylistEvent()
