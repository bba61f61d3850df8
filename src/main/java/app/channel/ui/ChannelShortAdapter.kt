/*
 * Binds channel shorts into list rows with a title, a compact view-count label, a thumbnail and a
 * click callback. The adapter casts each holder to ChannelShortViewHolder, which
 * onCreateViewHolder supplies. Diffing is handled by FeedDiffCallback through ListAdapter.
 */
package app.channel.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.ShortsTabLambda
import app.me.FeedDiffCallback
import app.util.ThumbnailLoader
import com.veldevex.tube.data.channel.ChannelShort
import com.veldevex.tube.databinding.ItemChannelShortBinding
import com.veldevex.tube.play.R

/** Adapter for channel shorts. */
internal class ChannelShortAdapter(
    private val onShortClick: ShortsTabLambda,
) : ListAdapter<ChannelShort, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = FeedDiffCallback<ChannelShort>(11)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChannelShortViewHolder(
            binding = ItemChannelShortBinding.inflate(LayoutInflater.from(parent.context), parent),
            onShortClick = onShortClick,
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ChannelShortViewHolder
        val short = getItem(position)
        val b = vh.binding
        val r = vh.itemView

        b.shortTitle.text = short.title

        // The count is scaled to the largest matching unit. For example, 1,500,000 passes 1.5 to
        // views_count_millions, and 999 passes 999 to views_count. The toInt in the last case only
        // sees values below 1,000. A null count leaves the label empty.
        val viewsText = short.viewCount?.let { viewCount ->
            val context = r.context
            when {
                viewCount >= 1_000_000_000L -> context.getString(R.string.views_count_billions, viewCount / 1_000_000_000.0)
                viewCount >= 1_000_000L -> context.getString(R.string.views_count_millions, viewCount / 1_000_000.0)
                viewCount >= 1_000L -> context.getString(R.string.views_count_thousands, viewCount / 1_000.0)
                else -> context.getString(R.string.views_count, viewCount.toInt())
            }
        } ?: ""
        b.shortViews.text = viewsText

        ThumbnailLoader.load(b.shortThumbnail, short.thumbnailUrl, short.id)

        // The click hands back the short bound at this position.
        r.setOnClickListener { vh.onShortClick(short) }
    }
}
