/*
 * List state after a load, with the items so far, the next Page cursor, and flags for a running
 * append and the load-more footer.
 */
package app.playlist

import com.veldevex.tube.data.channel.Page

data class LoadedState<T>(
    val items: List<T>,
    val nextPage: Page?,
    val isAppending: Boolean,
    val showLoadMoreFooter: Boolean,
) : ListUiState<T> {
    override fun toString(): String =
        "Loaded(items=$items, nextPage=$nextPage, isAppending=$isAppending, showLoadMoreFooter=$showLoadMoreFooter)"
}
