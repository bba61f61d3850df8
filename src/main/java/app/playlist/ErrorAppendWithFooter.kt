/*
 * List failure state that keeps the items, the Page cursor and whether to show the load-more
 * footer.
 */
package app.playlist

import com.veldevex.tube.data.channel.Page

data class ErrorAppendWithFooter<T>(
    val message: String,
    val items: List<T>,
    val nextPage: Page?,
    val showLoadMoreFooter: Boolean,
) : ListUiState<T> {
    override fun toString(): String =
        "ErrorAppend(message=$message, items=$items, nextPage=$nextPage, showLoadMoreFooter=$showLoadMoreFooter)"
}
