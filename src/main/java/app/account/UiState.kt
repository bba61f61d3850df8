package app.account

/**
 * Immutable snapshot; StateFlow drops values equal to the current one, so an unchanged copy
 * triggers no redraw.
 */
data class UiState(
        val current: String,
        val newPassword: String,
        val confirm: String,
        val saving: Boolean,
        val error: FavoriteVideoCallback?)
