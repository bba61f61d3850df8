package app.player2

/** One-off events the player view model sends its fragment. */
abstract class PlayerEvent
