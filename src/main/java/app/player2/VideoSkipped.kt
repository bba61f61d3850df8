package app.player2

import app.helpers.FragmentHelper

/**
 * Event fired when a video is skipped.
 */
data class VideoSkipped(
    val item: UpNextItem,
    val consecutiveSkipCount: Int
) : FragmentHelper()
