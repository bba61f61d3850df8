/*
 * Data class event holding one UpNextItem, compared by that item.
 */
package app.player2

import app.events.FragmentHelper

data class PlaybackCompleted(val item: UpNextItem) : FragmentHelper()
