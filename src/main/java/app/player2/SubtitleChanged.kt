package app.player2

import app.events.FragmentHelper

/**
 * Event for subtitle status changes.
 */
data class SubtitleChanged(val languageName: String) : FragmentHelper()
