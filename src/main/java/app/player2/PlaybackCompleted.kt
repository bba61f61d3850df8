package app.player2

import app.event.Event

/**
 * Event carrying the item whose playback finished.
 */
data class PlaybackCompleted(val item: PlaybackItem) : Event()
