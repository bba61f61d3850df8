package app.ui

/**
 * State of the search screen before anything has been searched: the history is shown.
 */
object InitialFeedState
