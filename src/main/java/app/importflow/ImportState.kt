package app.importflow

/**
 * Step of the YouTube import: [Idle], [Authorizing], [NeedsConsent], [ContentLoading], [Review],
 * [Importing], [Done] or [Error].
 */
sealed interface ImportState

/** Nothing started yet. */
object Idle : ImportState

/** Waiting for the YouTube authorization. */
object Authorizing : ImportState

/** Reading the subscriptions, playlists and liked videos from YouTube. */
object ContentLoading : ImportState
