/*
 * Event asking the UI to pick a download quality for a playlist.
 */
package app.playlist

data class ShowDownloadQualitySheet(
    val playlistId: String,
    val playlistTitle: String,
    val itemCount: Int,
    val suggestedQuality: DownloadQuality = DownloadQuality.QUALITY_360P,
) : PlaylistEvent()
