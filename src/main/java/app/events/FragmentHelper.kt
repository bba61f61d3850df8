package app.events

/** Base of the player's analytics events; the last one is kept in the player state and logged. */
abstract class FragmentHelper
