package app.player2

import app.events.FragmentHelper

/**
 * Event fired when a video is skipped.
 */
data class VideoSkipped(
    val item: UpNextItem,
    val consecutiveSkipCount: Int
) : FragmentHelper()
