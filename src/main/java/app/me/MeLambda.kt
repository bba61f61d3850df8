package app.me

import androidx.work.WorkInfo
import com.veldevex.tube.ui.me.MeFragment

/**
 * Function callbacks for [MeFragment]: one drives the swipe-refresh
 * indicator, the other looks up a channel's avatar URL.
 */
class MeLambda(
    private val fragment: MeFragment,
    /** 0 = refreshList, anything else = avatarForFilter */
    private val action: Int,
) : (Any?) -> Any? {

    /**
     * The type of p1 depends on action: a progress list for 0, a channel ID otherwise.
     */
    override fun invoke(p1: Any?): Any? {
        return when (action) {
            0 -> {
                // refreshList — refreshing while any item of the list is unfinished
                val items = p1 as List<*>?
                val active = items != null && items.any { progressItem ->
                    !(progressItem as WorkInfo).state.isFinished
                }
                // A null list counts as not refreshing. The update is skipped when the binding is
                // null.
                fragment.binding?.meSwipeRefresh?.isRefreshing = active
                Unit
            }

            else -> {
                // avatarForFilter — p1 is channelId String
                val channelId = p1 as String
                // Null when the channel is unknown or has no image URL.
                fragment.chipChannels[channelId]?.imageUrl
            }
        }
    }
}
