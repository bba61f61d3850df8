/*
 * Binds channel live-stream items into list rows, each shown in one of three states: live now,
 * upcoming or past. onCreateViewHolder inflates a row and hands it the click listener.
 * onBindViewHolder casts the holder to ChannelLiveViewHolder, then fills in the title, badges,
 * meta line, thumbnail and click handler. isLiveNow is tested before isUpcoming in both the badge
 * and the meta branches, so a stream flagged as both is shown as live. View counts are formatted
 * for the locale from LabelFormatter.localeOf, while durations always use US digits.
 */
package app.channel.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.OnStreamClickListener
import app.locale.LabelFormatter
import app.me.FeedDiffCallback
import app.util.NumberFormatter
import app.util.MetaFormatter
import app.util.ThumbnailLoader
import com.veldevex.tube.data.channel.ChannelLiveStream
import com.veldevex.tube.databinding.ItemChannelLiveBinding
import com.veldevex.tube.play.R
import java.text.DateFormat
import java.util.Date
import java.time.Duration
import java.time.Instant
import java.util.Locale

/**
 * Adapter for channel live streams.
 */
internal class ChannelLiveAdapter(
    private val onStreamClick: OnStreamClickListener,
) : ListAdapter<ChannelLiveStream, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = FeedDiffCallback<ChannelLiveStream>(9)

        /**
         * Negative input is clamped to zero, so it prints "0:00". For example, 3725 seconds
         * becomes 1 h, 2 min, 5 s, giving "1:02:05", and 125 seconds gives "2:05". The hour field
         * appears only when it is non-zero.
         */
        private fun formatDuration(totalSeconds: Int): String {
            val safeSeconds = totalSeconds.coerceAtLeast(0)
            val hours = safeSeconds / 3600
            val minutes = (safeSeconds % 3600) / 60
            val secs = safeSeconds % 60
            return if (hours > 0) "%d:%02d:%02d".format(Locale.US, hours, minutes, secs)
            else "%d:%02d".format(Locale.US, minutes, secs)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChannelLiveViewHolder(
            binding = ItemChannelLiveBinding.inflate(LayoutInflater.from(parent.context), parent),
            onStreamClick = onStreamClick,
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder creates nothing but
        // ChannelLiveViewHolder.
        val vh = holder as ChannelLiveViewHolder
        val stream = getItem(position)
        val b = vh.binding

        b.streamTitle.text = stream.title

        // Handle badges (live, upcoming, duration)
        when {
            // Every branch sets the visibility of all three badge views, because holders are
            // recycled and a row would otherwise keep a badge from the item bound before it.
            stream.isLiveNow -> {
                b.liveBadge.visibility = View.VISIBLE
                b.liveBadge.setText(R.string.live_badge)
                b.liveBadge.setBackgroundResource(R.drawable.bg_live_badge)
                b.upcomingBadge.visibility = View.GONE
                b.streamDuration.visibility = View.GONE
            }

            stream.isUpcoming -> {
                b.liveBadge.visibility = View.GONE
                b.upcomingBadge.visibility = View.VISIBLE
                b.upcomingBadge.setText(R.string.upcoming_badge)
                b.streamDuration.visibility = View.GONE
            }

            else -> {
                b.liveBadge.visibility = View.GONE
                b.upcomingBadge.visibility = View.GONE
                val durationSeconds = stream.durationSeconds
                // A null or zero duration hides the duration label instead of showing "0:00".
                if (durationSeconds != null && durationSeconds > 0) {
                    b.streamDuration.visibility = View.VISIBLE
                    b.streamDuration.text = formatDuration(durationSeconds)
                } else {
                    b.streamDuration.visibility = View.GONE
                }
            }
        }

        // Meta info
        val locale = LabelFormatter.localeOf(vh.context)
        // The view count is formatted once here and reused as the display argument in both the
        // live and the past branches.
        val viewCount = stream.viewCount?.let { NumberFormatter.format(it, locale) }

        b.streamMeta.text = when {
            stream.isLiveNow -> {
                // A live stream with no view count gets an empty meta line.
                stream.viewCount?.let {
                    // The plural category comes from the count, capped at Int.MAX_VALUE because
                    // getQuantityString takes an Int.
                    vh.context.resources.getQuantityString(
                        R.plurals.live_watching_count,
                        it.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                        viewCount,
                    )
                } ?: ""
            }

            stream.isUpcoming -> {
                // Shows the scheduled start as a medium date and short time in the app locale.
                // With no scheduled start, the meta line is empty.
                stream.scheduledStartTime?.let {
                    val scheduledDate = Date(it.toEpochMilli())
                    DateFormat.getDateTimeInstance(
                        DateFormat.MEDIUM,
                        DateFormat.SHORT,
                        locale,
                    ).format(scheduledDate)
                } ?: ""
            }

            else -> {
                // For past streams, the plural form takes the capped count, while the
                // locale-formatted string is what gets displayed.
                val views = stream.viewCount?.let {
                    vh.context.resources.getQuantityString(
                        R.plurals.video_views,
                        it.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(),
                        viewCount,
                    )
                }
                // Age is in whole days since publication, truncated, so 36 hours gives 1. A null
                // publishedTime passes null to ageText.
                val published = MetaFormatter.ageText(vh.context.resources, stream.publishedTime?.let { Duration.between(it, Instant.now()).toDays().toInt() })
                // Both parts are joined by the live_past_meta template. If only one is present it
                // stands alone, and if neither is, the line is empty.
                when {
                    views != null && !published.isNullOrBlank() -> vh.context.getString(R.string.live_past_meta, views, published)
                    views != null -> views
                    !published.isNullOrBlank() -> published
                    else -> ""
                }
            }
        }

        ThumbnailLoader.load(b.streamThumbnail, stream.thumbnailUrl, stream.id)

        // The listener captures this binding's stream, and each rebind replaces it, so a click
        // reports the item currently shown.
        b.root.setOnClickListener { vh.onStreamClick.invoke(stream) }
    }
}
