/*
 * Event reporting a resolved stream id and its optional quality label.
 */
package app.player2

import app.events.FragmentHelper

data class StreamResolvedEvent(
    val streamId: String,
    val qualityLabel: String?,
) : FragmentHelper() {
    override fun toString(): String = "StreamResolved(streamId=$streamId, qualityLabel=$qualityLabel)"
}
