/*
 * Immutable snapshot of a playlist download's progress for the UI, idle with zero counts by
 * default.
 */
package app.playlist

data class PlaylistDownloadUiState(
    val isDownloading: Boolean = false,
    val downloadedCount: Int = 0,
    val totalCount: Int = 0,
    val progressPercent: Int = 0,
    val currentQualityLabel: String? = null,
    val errorMessage: String? = null,
)
