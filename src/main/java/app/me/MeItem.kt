package app.me

/** A row of the Me screen's pending-imports tab: [AwaitingHeaderItem], [ChannelRow], [PlaylistRow] or [VideoRow]. */
sealed interface MeItem

/** Header of the pending-imports list; [count] is the number of rows below it. */
data class AwaitingHeaderItem(val count: Int) : MeItem
