package app.streams

/** Where the player's stream for the current item stands. */
abstract class StreamState {
    /** Nothing requested yet. */
    object Idle : StreamState()

    /** The streams are being resolved. */
    object Loading : StreamState()
}
