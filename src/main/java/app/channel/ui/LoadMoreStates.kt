package app.channel.ui

import paging.LoadMoreState

/** No footer. */
object LoadMoreIdleState : LoadMoreState

/** Another page can be asked for. */
object LoadMoreAvailableState : LoadMoreState

/** The next page is loading. */
object LoadMoreLoadingState : LoadMoreState
