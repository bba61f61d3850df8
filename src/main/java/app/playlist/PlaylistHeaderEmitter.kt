package app.playlist

import com.veldevex.tube.data.playlist.PlaylistHeader

// Kind 0 resolves the header's channel; any other kind asks to show the download quality sheet.
class PlaylistHeaderEmitter(
  private val viewModel: PlaylistDetailViewModel,
  private val header: PlaylistHeader,
  private val kind: Int,
) {
  /**
   * A null itemCount becomes 0, and larger counts are clamped to Int.MAX_VALUE before toInt, so
   * the count never wraps negative.
   */
  suspend fun emit() {
    when (kind) {
      0 -> viewModel.verifyChannelApproval(header, header.channelId, header.parentChannelUrl.orEmpty())
      else -> viewModel._events.emit(
        ShowDownloadQualitySheet(
          playlistId = viewModel.playlistId,
          playlistTitle = header.title,
          itemCount = (header.itemCount ?: 0L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
        ),
      )
    }
  }
}
