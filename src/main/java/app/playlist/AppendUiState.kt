package app.playlist

/**
 * State of the playlist's item list: [Idle], [InitialLoading], then [Loaded], [LoadedEmpty],
 * [InitialLoadError] or [ErrorAppend].
 */
sealed interface AppendUiState<out T>

object InitialLoading : AppendUiState<Nothing>

/** The playlist has no items (or the filter matched none). */
object LoadedEmpty : AppendUiState<Nothing>
