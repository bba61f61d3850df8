package app.player3

/** An emitted load failure. */
data class LoadError(val message: String) : ShortsEvent
