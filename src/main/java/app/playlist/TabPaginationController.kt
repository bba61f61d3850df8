/*
 * Holds mutable paging state for one channel tab, which the load functions read and write:
 * in-flight flags, the next Page, an end marker and the last append time.
 */
package app.playlist

import com.veldevex.tube.data.channel.Page

data class ChannelTabPagination(
    var isInitialLoading: Boolean = false,
    var isAppending: Boolean = false,
    var nextPage: Page? = null,
    var hasReachedEnd: Boolean = false,
    var lastAppendRequestMs: Long = 0L,
    var videosUseChannelTab: Boolean = false,
) {
    /**
     * Overridden so logs print these fields under the TabPaginationController label.
     */
    override fun toString(): String =
        "TabPaginationController(isInitialLoading=$isInitialLoading, isAppending=$isAppending, nextPage=$nextPage" +
            ", hasReachedEnd=$hasReachedEnd, lastAppendRequestMs=$lastAppendRequestMs" +
            ", videosUseChannelTab=$videosUseChannelTab)"
}
