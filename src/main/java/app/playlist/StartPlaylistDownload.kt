package app.playlist

/**
 * Carries the chosen quality and the exact items to download.
 */
data class StartPlaylistDownload(
    val playlistId: String,
    val playlistTitle: String,
    val quality: DownloadQuality,
    val items: List<StreamInfoItem>,
) : PlaylistEvent()
