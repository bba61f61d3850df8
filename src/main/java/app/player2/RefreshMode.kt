package app.player2

/** Who asked for a stream refresh: the user, or the player recovering by itself. */
enum class RefreshMode { MANUAL, AUTO }
