/*
 * Pairs a playlist entry with its download status, where null means no download, and with a
 * progress value that the adapter clamps to 0..100.
 */
package app.channel.ui

import app.download.impl.DownloadStatus
import com.veldevex.tube.data.playlist.PlaylistItem

data class PlaylistVideoUiItem(
    val item: PlaylistItem,
    val downloadStatus: DownloadStatus?,
    val downloadProgress: Int
)
