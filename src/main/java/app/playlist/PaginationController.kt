package app.playlist

import com.veldevex.tube.data.channel.Page

/** Minimal pagination bookkeeping for the next-page cursor. */
data class PaginationController(
    var isInitialLoading: Boolean = false,
    var isAppending: Boolean = false,
    var nextPage: Page? = null,
    var nextItemOffset: Int = 0,
    var hasReachedEnd: Boolean = false,
    var lastAppendRequestMs: Long = 0L,
)
