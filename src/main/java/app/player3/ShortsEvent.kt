package app.player3

/** One-off events of the Shorts feed for its fragment. */
interface ShortsEvent

/** The feed has no Shorts at all. */
object FeedEmpty : ShortsEvent
