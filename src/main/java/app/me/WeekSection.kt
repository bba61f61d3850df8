/*
 * Joins a header, a Shorts adapter and a videos adapter into one concat adapter for a week, and
 * rebinds them as new week content arrives. The constructor binds the initial week.
 */
package app.me

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import com.veldevex.tube.data.me.MeFeedVideo
import com.veldevex.tube.data.me.WeekContent

/** One week's header, Shorts and Videos, bound to incoming [WeekContent]. */
class WeekSection(
    week: WeekContent,
    onPlayVideo: (MeFeedVideo) -> Unit,
    channelAvatar: MeLambda,
    onChannelClick: (String) -> Unit,
    onPrefetch: (String) -> Unit,
) {
    val shortsAdapter = MeAdapter({ onPlayVideo(it as MeFeedVideo) }, { onPrefetch(it as String) })
    val videosAdapter =
        MeVideoAdapter({ onPlayVideo(it as MeFeedVideo) }, channelAvatar, { onChannelClick(it as String) }, { onPrefetch(it as String) })
    val headerAdapter = WeekHeaderAdapter().apply { weeksAgo = SENTINEL_WEEKS_AGO }
    val concatAdapter =
        ConcatAdapter(
            ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
            headerAdapter,
            shortsAdapter,
            videosAdapter,
        )

    init {
        bind(week)
    }

    fun bind(week: WeekContent) {
        // For example, a first bind to week 3 finds -1, stores 3 and inserts row 0. A later bind
        // to week 4 finds 3 and notifies a change.
        if (headerAdapter.weeksAgo != week.weekIndex) {
            val previous = headerAdapter.weeksAgo
            headerAdapter.weeksAgo = week.weekIndex
            // A negative value means the header row has not been shown yet.
            if (previous < 0) {
                headerAdapter.notifyItemInserted(0)
            } else {
                headerAdapter.notifyItemChanged(0)
            }
        }
        val shorts = shortsAdapter.adapter
        // This is read before submitList so the Shorts adapter learns on commit whether it was
        // empty.
        val wasEmpty = shorts.itemCount == 0
        shorts.submitList(week.shorts) { shortsAdapter.onListCommitted(wasEmpty) }
        videosAdapter.submitList(week.videos)
    }

    companion object {
        /** Header value of a section that has not been bound to a week yet. */
        private const val SENTINEL_WEEKS_AGO: Int = -1

        @JvmField
        val SHORT_ITEM_DIFF: DiffUtil.ItemCallback<Any> = FeedDiffCallback(2)

        @JvmField
        val VIDEO_ITEM_DIFF: DiffUtil.ItemCallback<MeFeedVideo> = FeedDiffCallback(3)
    }
}
