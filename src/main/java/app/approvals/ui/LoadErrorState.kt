package app.approvals.ui

/**
 * Failure state carrying the error message.
 *
 * @property message Message describing the failure.
 */
public data class LoadErrorState(val message: String) : UiState
