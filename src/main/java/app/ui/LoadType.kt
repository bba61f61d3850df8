package app.ui

/**
 * Which load a [LoadingState] stands for: the first page, a pull to refresh, or the next page.
 */
enum class LoadType { INITIAL, REFRESH, LOAD_MORE }
