package app.playlist

/**
 * State of one channel tab's list: [Idle] until the tab is first shown, then [Loading], and
 * [LoadedState], [EmptyListState], [InitialError] or [ErrorAppendWithFooter].
 */
sealed interface ListUiState<out T>

/** Nothing requested yet; the channel tabs and the playlist items both start here. */
object Idle : ListUiState<Nothing>, AppendUiState<Nothing>

object Loading : ListUiState<Nothing>

/** The first page came back with no items (or a filter matched none). */
object EmptyListState : ListUiState<Nothing>
