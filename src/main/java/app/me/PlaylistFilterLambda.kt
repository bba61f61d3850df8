/*
 * Filters playlist UI states by a search query, with caseId choosing the state shape. Case 0 pairs
 * the list with the query unchanged, case 1 filters an append-paging state, and any other value
 * filters a list state. Queries are trimmed, lowercased with Locale.ROOT and matched as
 * substrings, and a blank query returns the state untouched.
 */
package app.me

import app.playlist.AppendUiState
import app.playlist.EmptyListState
import app.playlist.ErrorAppend
import app.playlist.ListUiState
import app.playlist.Loaded
import app.playlist.LoadedEmpty
import app.playlist.LoadedState
import com.veldevex.tube.data.playlist.PlaylistItem
import java.util.Locale

class PlaylistFilterLambda(
    val caseId: Int,
) {
    /**
     * The return type is Any? because each branch returns a different type; list must have the
     * runtime type its branch casts to, or a ClassCastException is thrown.
     */
    suspend operator fun invoke(list: Any?, q: String): Any? = when (caseId) {
        0 -> Pair(list as List<*>, q)
        1 -> filterAppend(list as AppendUiState<PlaylistItem>, q)
        else -> filterList(list as ListUiState<PlaylistItem>, q)
    }

    /** Filter loaded/error-append states by title/channelName. Other states pass through. */
    private fun filterAppend(state: AppendUiState<PlaylistItem>, query: String): Any? {
        // For example, " Rock " becomes "rock" and matches the title "Rock Classics". A query of
        // only spaces becomes empty and returns the state as it is.
        val filter = query.trim().lowercase(Locale.ROOT)
        if (filter.isEmpty()) return state
        return when (state) {
            is Loaded -> {
                // An item with a null channelName can match only through its title.
                val filtered = state.items.filter { s ->
                    s.title.lowercase(Locale.ROOT).contains(filter) ||
                        (s.channelName?.lowercase(Locale.ROOT)?.contains(filter) == true)
                }
                // A Loaded state with no matches becomes LoadedEmpty.
                if (filtered.isEmpty()) LoadedEmpty
                else state.copy(items = filtered)
            }
            is ErrorAppend -> {
                val filtered = state.items.filter { s ->
                    s.title.lowercase(Locale.ROOT).contains(filter) ||
                        (s.channelName?.lowercase(Locale.ROOT)?.contains(filter) == true)
                }
                // ErrorAppend keeps its message and nextPage even when no items match, so the
                // error and the next page survive filtering.
                ErrorAppend(state.message, filtered, state.nextPage)
            }
            else -> state
        }
    }

    /**
     * Unlike filterAppend, this matches on title only, and the query is normalized only for
     * LoadedState.
     */
    private fun filterList(state: ListUiState<PlaylistItem>, query: String): Any? = when (state) {
        is LoadedState -> {
            val filter = query.trim().lowercase(Locale.ROOT)
            if (filter.isNotEmpty()) {
                val filtered = state.items.filter { s -> s.title.lowercase(Locale.ROOT).contains(filter) }
                // Any non-empty filtered result hides the load-more footer. Clearing the query
                // returns the unfiltered state with its own footer flag.
                if (filtered.isEmpty()) EmptyListState
                else state.copy(items = filtered, showLoadMoreFooter = false)
            } else {
                state
            }
        }
        else -> state
    }
}
