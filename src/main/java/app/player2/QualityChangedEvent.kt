/*
 * Event carrying a new quality label, shown via a custom toString.
 */
package app.player2

import app.events.FragmentHelper

data class QualityChangedEvent(
    val qualityLabel: String,
) : FragmentHelper() {
    override fun toString(): String = "QualityChanged(qualityLabel=$qualityLabel)"
}
