/*
 * Event to begin downloading the given playlist items at the chosen quality.
 */
package app.playlist

import com.veldevex.tube.data.playlist.PlaylistItem

data class StartPlaylistDownload(
    val playlistId: String,
    val playlistTitle: String,
    val quality: DownloadQuality,
    val items: List<PlaylistItem>,
) : PlaylistEvent()
