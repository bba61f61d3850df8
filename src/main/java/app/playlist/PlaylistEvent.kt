package app.playlist

/** One-off events of the playlist screen, handed to it through the view model's events flow. */
sealed class PlaylistEvent

/** Start playing the playlist from its first item, in order or shuffled. */
data class ShowPlaylistEvent(val shuffle: Boolean) : PlaylistEvent()

/** Show or hide the screen's loading indicator. */
data class LoadingVisibility(val visible: Boolean) : PlaylistEvent()
