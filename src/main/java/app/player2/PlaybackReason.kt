package app.player2

/** Why an item started playing. */
enum class PlaybackReason { INITIAL, USER_SELECTED, AUTO_ADVANCE }
