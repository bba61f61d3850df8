/*
 * Binds playlist entries together with their download state into rows. Each bind fills the
 * position, title, duration, a channel and views line, a thumbnail loaded through Coil, and a
 * download badge chosen from the status and progress. Row clicks go to the LambdaDispatcher with
 * the item and the holder's position at click time. The content description is rebuilt from the
 * same texts on every bind.
 */
package app.channel.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.download.impl.DownloadStatus
import app.importflow.LambdaDispatcher
import app.locale.LabelFormatter
import app.me.FeedDiffCallback
import app.util.NumberFormatter
import coil.load
import com.veldevex.tube.databinding.ItemPlaylistVideoBinding
import com.veldevex.tube.play.R

class PlaylistVideoAdapter(
    private val listener: LambdaDispatcher
) : ListAdapter<PlaylistVideoUiItem, PlaylistVideoViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistVideoViewHolder {
        val binding = ItemPlaylistVideoBinding.inflate(LayoutInflater.from(parent.context), parent)
        return PlaylistVideoViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: PlaylistVideoViewHolder, position: Int) {
        val uiItem = getItem(position)
        val item = uiItem.item
        val binding = holder.binding
        val root = binding.root
        val metaText = binding.meta
        val context = root.context
        binding.positionNumber.text = item.position.toString()
        binding.title.text = item.title
        val durationText = binding.duration
        val durationSeconds = item.durationSeconds
        // The text is formatted whenever a duration exists, but the next line shows the view only
        // for values above zero, so a duration of 0 stays hidden.
        durationText.text = if (durationSeconds != null) PlaylistVideoViewHolder.formatDuration(durationSeconds) else ""
        durationText.visibility = if ((item.durationSeconds ?: 0) > 0) View.VISIBLE else View.GONE

        // Channel name and view count, joined by a bullet when both are present
        val channelName = item.channelName ?: ""
        // A null view count gives an empty string; otherwise the count is formatted with the
        // context's locale and wrapped in the views format string.
        val views = item.viewCount?.let {
            context.getString(
                R.string.video_views_format,
                NumberFormatter.format(it, LabelFormatter.localeOf(context))
            )
        } ?: ""
        metaText.text = when {
            // With a channel name C and a views text V this gives "C • V"; if only one is present,
            // that one is shown alone, and if neither is present the line is empty.
            channelName.isNotEmpty() && views.isNotEmpty() -> "$channelName \u2022 $views"
            channelName.isNotEmpty() -> channelName
            views.isNotEmpty() -> views
            else -> ""
        }

        // The error drawable is the same placeholder, so a failed load looks like a thumbnail that
        // has not loaded yet.
        binding.thumbnail.load(item.thumbnailUrl) {
            placeholder(R.drawable.thumbnail_placeholder)
            error(R.drawable.thumbnail_placeholder)
            crossfade(true)
        }

        val statusContainer = binding.downloadIndicatorContainer
        val downloadedIcon = binding.downloadedIcon
        val progressIndicator = binding.downloadProgress
        val statusText = binding.downloadStatusBadge
        val status = uiItem.downloadStatus
        val progress = uiItem.downloadProgress
        // Every branch sets visibility explicitly because holders are recycled and may still show
        // the badge from an earlier item.
        if (status == null) {
            statusContainer.visibility = View.GONE
            statusText.visibility = View.GONE
        } else {
            statusContainer.visibility = View.VISIBLE
            when (status) {
                DownloadStatus.QUEUED -> {
                    downloadedIcon.visibility = View.GONE
                    progressIndicator.visibility = View.VISIBLE
                    // Queued items have no meaningful progress value, so the bar spins instead of
                    // showing a percentage.
                    progressIndicator.isIndeterminate = true
                    statusText.visibility = View.VISIBLE
                    statusText.text = context.getString(R.string.playlist_video_queued)
                }

                DownloadStatus.RUNNING -> {
                    downloadedIcon.visibility = View.GONE
                    progressIndicator.visibility = View.VISIBLE
                    progressIndicator.isIndeterminate = false
                    // Clamped so that out-of-range values stay valid, for example 130 shows 100%
                    // and -5 shows 0%.
                    val percent = progress.coerceIn(0, 100)
                    progressIndicator.progress = percent
                    statusText.visibility = View.VISIBLE
                    statusText.text = context.getString(R.string.playlist_video_downloading, percent)
                }

                DownloadStatus.PAUSED -> {
                    downloadedIcon.visibility = View.GONE
                    progressIndicator.visibility = View.VISIBLE
                    progressIndicator.isIndeterminate = false
                    progressIndicator.progress = progress.coerceIn(0, 100)
                    statusText.visibility = View.VISIBLE
                    statusText.text = context.getString(R.string.download_status_paused)
                }

                DownloadStatus.COMPLETED -> {
                    downloadedIcon.visibility = View.VISIBLE
                    progressIndicator.visibility = View.GONE
                    statusText.visibility = View.VISIBLE
                    statusText.text = context.getString(R.string.playlist_video_downloaded)
                }

                // Failed and cancelled downloads look the same as no download, undoing the
                // container visibility set just above.
                DownloadStatus.FAILED, DownloadStatus.CANCELLED -> {
                    statusContainer.visibility = View.GONE
                    statusText.visibility = View.GONE
                }
            }
        }

        // bindingAdapterPosition is read when the click happens, not at bind time, so it reflects
        // any moves made after binding.
        root.setOnClickListener { holder.listener.invoke(item, holder.bindingAdapterPosition) }
        val durationLabel = item.durationSeconds?.let { PlaylistVideoViewHolder.formatDuration(it) } ?: ""
        // Reads metaText.text, so this must stay after the meta line is assigned above. The
        // duration label here also covers zero-length durations, which the visible duration view
        // hides.
        root.contentDescription = context.getString(
            R.string.a11y_playlist_video,
            item.position,
            item.title,
            durationLabel,
            metaText.text
        )
    }

    companion object {
        val DIFF_CALLBACK = FeedDiffCallback<PlaylistVideoUiItem>(13)
    }
}
