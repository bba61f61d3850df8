package app.approvals.ui

/**
 * State holding the loaded submissions.
 *
 * @property items Loaded submission list.
 */
public data class LoadedState(val items: List<Any?>) : UiState
