package app.player2

import app.events.FragmentHelper

/**
 * Event emitted when the queue is hydrated.
 *
 * @param excludedItems Number of items excluded from the queue
 * @param firstItem The first item in the hydrated queue
 */
data class QueueHydratedEvent(
    val excludedItems: Int,
    val firstItem: UpNextItem?,
) : FragmentHelper() {
    /**
     * Logs as QueueHydrated, without the Event suffix of the class name.
     */
    override fun toString(): String =
        "QueueHydrated(totalItems=0, excludedItems=$excludedItems, firstItem=$firstItem)"
}
