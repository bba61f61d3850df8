/*
 * Binds channel videos into list rows with a title, a duration, a meta line of views and age, a
 * thumbnail and a click callback. onBindViewHolder casts each holder to VideoViewHolder, which
 * onCreateViewHolder supplies, and fills the fields in order. The views text and age text are
 * built separately and then combined by MetaFormatter.join. View counts use the locale from
 * LabelFormatter.localeOf, while durations use US digits.
 */
package app.channel.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.ChannelVideoActions
import app.locale.LabelFormatter
import app.me.FeedDiffCallback
import app.util.NumberFormatter
import app.util.MetaFormatter
import app.util.ThumbnailLoader
import com.veldevex.tube.data.channel.ChannelVideo
import com.veldevex.tube.databinding.ItemVideoListBinding
import com.veldevex.tube.play.R
import java.time.Duration
import java.time.Instant
import java.util.Locale

/** Adapter for channel videos list. */
internal class VideoAdapter(
    private val onVideoClick: ChannelVideoActions,
) : ListAdapter<ChannelVideo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = FeedDiffCallback<ChannelVideo>(12)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        VideoViewHolder(
            binding = ItemVideoListBinding.inflate(LayoutInflater.from(parent.context), parent),
            onVideoClick = onVideoClick,
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VideoViewHolder
        val video = getItem(position)
        val b = vh.binding
        val r = vh.itemView

        b.videoTitle.text = video.title

        // For example, 3725 seconds gives "1:02:05" and 59 seconds gives "0:59". A null duration
        // leaves the label empty.
        b.videoDuration.text = video.durationSeconds?.let { duration ->
            val hours = duration / 3600
            val mins = (duration % 3600) / 60
            val secs = duration % 60
            if (hours > 0) "%d:%02d:%02d".format(Locale.US, hours, mins, secs)
            else "%d:%02d".format(Locale.US, mins, secs)
        } ?: ""

        val locale = LabelFormatter.localeOf(b.root.context)
        // The plural form uses the raw count capped to Int, while the text shown is the
        // locale-formatted number. A null count yields an empty string.
        val views = video.viewCount?.let { count ->
            val viewCount = NumberFormatter.format(count, locale)
            // The plural category uses the count, capped at Int.MAX_VALUE because
            // getQuantityString takes an Int.
            b.root.context.resources.getQuantityString(
                R.plurals.video_views,
                count.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                viewCount,
            )
        } ?: ""

        // Whole days since publication, truncated toward zero, or null when there is no publish
        // time.
        val ageDays = video.publishedTime?.let { Duration.between(it, Instant.now()).toDays().toInt() }
        b.videoMeta.text = MetaFormatter.join(views, MetaFormatter.ageText(b.root.context.resources, ageDays))

        ThumbnailLoader.load(b.videoThumbnail, video.thumbnailUrl, video.id)

        // The category chips are hidden on every bind, so this list never shows them.
        b.categoryChips.visibility = View.GONE

        // The click passes the video bound to this row to the action callback.
        r.setOnClickListener { vh.onVideoClick(video) }
    }
}
