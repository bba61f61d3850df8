/*
 * Fills each download row from one DownloadEntry: ListAdapter diffs submitted lists by download id
 * and entry equality, and onBindViewHolder writes the title, thumbnail, progress, details line,
 * button visibility and accessibility text. Every view property is set on every bind, in both
 * directions, because holders are reused and would otherwise keep a previous entry's state. Clicks
 * hand the bound entry to the holder's callbacks.
 */
package app.downloads.ui

import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import coil.load
import com.veldevex.tube.databinding.ItemDownloadBinding
import com.veldevex.tube.play.R
import app.download.impl.DownloadEntry
import app.download.impl.DownloadStatus

/**
 * Download list adapter.
 */
class DownloadsAdapter(
    private val onPauseResume: (DownloadEntry) -> Unit,
    private val onCancel: (DownloadEntry) -> Unit,
    private val onOpen: (DownloadEntry) -> Unit,
    private val onRetry: (DownloadEntry) -> Unit,
    private val onRemove: (DownloadEntry) -> Unit,
    private val onDelete: (DownloadEntry) -> Unit
) : ListAdapter<DownloadEntry, DownloadViewHolder>(DownloadDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val binding = ItemDownloadBinding.inflate(LayoutInflater.from(parent.context), parent)
        return DownloadViewHolder(binding, onPauseResume, onCancel, onOpen, onRetry, onRemove, onDelete)
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        val status = item.status

        val metadata = item.metadata
        // Metadata, when present, wins over the title and thumbnail that came with the request.
        val title = metadata?.title ?: item.request.title
        binding.downloadTitle.text = title
        binding.downloadStatus.text = binding.root.context.getString(DownloadViewHolder.statusToStringRes(status))

        val thumbUrl = metadata?.thumbnail ?: item.request.thumbnailUrl
        // A null or blank URL loads the placeholder directly, so a reused row shows it instead of
        // the previous entry's thumbnail.
        if (!thumbUrl.isNullOrBlank()) {
            binding.downloadThumbnail.load(thumbUrl) {
                crossfade(true)
                placeholder(R.drawable.thumbnail_placeholder)
                error(R.drawable.thumbnail_placeholder)
            }
        } else {
            binding.downloadThumbnail.load(R.drawable.thumbnail_placeholder)
        }

        // The bar shows only for RUNNING, but progress is still written for every status so a
        // reused bar holds this entry's value.
        binding.downloadProgress.visibility = if (status == DownloadStatus.RUNNING) View.VISIBLE else View.GONE
        binding.downloadProgress.progress = item.progress

        // Failed downloads show a localized error message, others their size and age.
        val error = item.error
        // A FAILED entry with a null or blank error falls through to the metadata branch, so it
        // shows size and age if metadata exists, else nothing.
        val details: String? = if (status == DownloadStatus.FAILED && !error.isNullOrBlank()) {
            val ctx = binding.root.context
            // Known codes map to localized strings, e.g. "ERROR_HTTP_429" to
            // download_error_http_429; any other code yields null and the raw error text is shown
            // instead.
            val errorResId = when (error) {
                "ERROR_INVALID_INPUT" -> R.string.download_error_invalid_input
                "ERROR_NO_STREAM" -> R.string.download_error_no_stream
                "ERROR_NO_COMPATIBLE_VIDEO" -> R.string.download_error_no_compatible_video
                "ERROR_VIDEO_AUDIO_MISMATCH" -> R.string.download_error_video_audio_mismatch
                "ERROR_MERGE" -> R.string.download_error_merge
                "ERROR_NETWORK" -> R.string.download_error_network
                "ERROR_HTTP_403" -> R.string.download_error_http_403
                "ERROR_HTTP_429" -> R.string.download_error_http_429
                "ERROR_UNKNOWN" -> R.string.download_error_unknown
                else -> null
            }
            errorResId?.let { ctx.getString(it) } ?: error
        } else if (metadata != null) {
            val ctx = binding.root.context
            // Completion time is a relative span at minute resolution, measured against the clock
            // at bind time, so it only updates when the row is rebound.
            ctx.getString(
                R.string.download_details_format,
                Formatter.formatShortFileSize(ctx, metadata.sizeBytes),
                DateUtils.getRelativeTimeSpanString(metadata.completedAtMillis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
            )
        } else {
            null
        }
        // Setting null text as well as GONE clears details left over from a previous entry.
        binding.downloadDetails.visibility = if (details != null) View.VISIBLE else View.GONE
        binding.downloadDetails.text = details

        // RUNNING and QUEUED get the pause label, every other status the resume label.
        val pauseResumeLabel = if (status == DownloadStatus.RUNNING || status == DownloadStatus.QUEUED) R.string.download_action_pause else R.string.download_action_resume
        // Only QUEUED, RUNNING and PAUSED show this button, so the resume label is only ever seen
        // for PAUSED.
        binding.downloadPauseResume.visibility = when (status) {
            DownloadStatus.QUEUED, DownloadStatus.RUNNING, DownloadStatus.PAUSED -> View.VISIBLE
            else -> View.GONE
        }
        binding.downloadPauseResume.setText(pauseResumeLabel)
        // Retry and Remove share the FAILED/CANCELLED condition, while Cancel covers the three
        // active states, so no status shows both Cancel and Retry.
        binding.downloadRetry.visibility =
            if (status in listOf(DownloadStatus.FAILED, DownloadStatus.CANCELLED)) View.VISIBLE else View.GONE
        binding.downloadRemove.visibility =
            if (status in listOf(DownloadStatus.FAILED, DownloadStatus.CANCELLED)) View.VISIBLE else View.GONE
        binding.downloadCancel.visibility =
            if (status in listOf(DownloadStatus.RUNNING, DownloadStatus.PAUSED, DownloadStatus.QUEUED)) View.VISIBLE else View.GONE
        // Open also needs a file path, so a COMPLETED entry without one shows Delete but not Open.
        binding.downloadOpen.visibility =
            if (status == DownloadStatus.COMPLETED && item.filePath != null) View.VISIBLE else View.GONE
        binding.downloadDelete.visibility = if (status == DownloadStatus.COMPLETED) View.VISIBLE else View.GONE

        // Each listener captures the entry from this bind; rebinding replaces it, so clicks report
        // the entry that was last bound.
        binding.downloadRetry.setOnClickListener { holder.onRetry(item) }
        binding.downloadPauseResume.setOnClickListener { holder.onPauseResume(item) }
        binding.downloadOpen.setOnClickListener { holder.onOpen(item) }
        binding.downloadCancel.setOnClickListener { holder.onCancel(item) }
        binding.downloadRemove.setOnClickListener { holder.onRemove(item) }
        binding.downloadDelete.setOnClickListener { holder.onDelete(item) }

        // Joins title, localized status label and raw progress into one announcement for the whole
        // row.
        binding.root.contentDescription = binding.root.context.getString(
            R.string.download_item_content_description,
            title,
            binding.root.context.getString(DownloadViewHolder.statusToStringRes(status)),
            item.progress
        )
    }
}
