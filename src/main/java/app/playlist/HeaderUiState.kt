package app.playlist

/**
 * State of the playlist header: [LoadingState], then [PlaylistSuccess], [ErrorState] or
 * [ContentUnavailableState].
 */
sealed class HeaderUiState

object LoadingState : HeaderUiState()

/** The backend reports the playlist as unavailable; no further load is started. */
object ContentUnavailableState : HeaderUiState()
