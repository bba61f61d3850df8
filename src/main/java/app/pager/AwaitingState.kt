package app.pager

import app.me.MeAdapter
import app.me.MeItem

/** The Me screen's pending-imports list: its rows and the adapter showing them. */
class AwaitingState {
    var items: List<MeItem> = emptyList()
    val adapter = MeAdapter(this, 0)
}
