/*
 * Event naming the stream id that failed, with a custom toString.
 */
package app.player2

import app.events.FragmentHelper

data class StreamFailedEvent(
    val streamId: String,
) : FragmentHelper() {
    override fun toString(): String = "StreamFailed(streamId=$streamId)"
}
