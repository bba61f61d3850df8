/*
 * Holds an immutable snapshot of everything the player screen shows. Changes replace the whole
 * value through copy.
 */
package app.player2

import app.download.impl.DownloadEntry
import app.events.FragmentHelper
import app.streams.StreamState
import com.veldevex.tube.data.extractor.SubtitleTrack

/**
 * Audio and subtitle choices copy this and replace streamState or selectedSubtitle.
 */
data class PlayerState(
    val audioOnly: Boolean,
    val hasVideoTrack: Boolean,
    val currentItem: UpNextItem?,
    val upNext: List<UpNextItem>,
    val excludedItems: List<UpNextItem>,
    val currentDownload: DownloadEntry?,
    val streamState: StreamState,
    val selectedSubtitle: SubtitleTrack?,
    val lastAnalyticsEvent: FragmentHelper?,
    val hasNext: Boolean,
    val hasPrevious: Boolean,
    val retryCount: Int,
    val isFavorite: Boolean
)
