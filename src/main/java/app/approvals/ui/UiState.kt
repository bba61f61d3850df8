package app.approvals.ui

/** State of the My Submissions list: [UiState.Loading], [LoadedState] or [LoadErrorState]. */
sealed interface UiState {
    /** The list is being loaded. */
    object Loading : UiState
}
