/*
 * Event holding the item that started playing and why, shown via a custom toString.
 */
package app.player2

import app.events.FragmentHelper

data class PlaybackStartedEvent(
    val item: UpNextItem,
    val reason: PlaybackReason,
) : FragmentHelper() {
    override fun toString(): String = "PlaybackStarted(item=$item, reason=$reason)"
}
