package paging

/** What a list's footer shows: nothing, a load-more button, a spinner or an error with retry. */
interface LoadMoreState
