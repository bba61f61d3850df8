/*
 * Holds one download row's view binding and its six action callbacks, which the adapter reads from
 * the holder when it wires the row's buttons; the companion maps each status to its label
 * resource.
 */
package app.downloads.ui

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemDownloadBinding
import com.veldevex.tube.play.R
import app.download.impl.DownloadEntry
import app.download.impl.DownloadStatus

class DownloadViewHolder(
    val binding: ItemDownloadBinding,
    val onPauseResume: (DownloadEntry) -> Unit,
    val onCancel: (DownloadEntry) -> Unit,
    val onOpen: (DownloadEntry) -> Unit,
    val onRetry: (DownloadEntry) -> Unit,
    val onRemove: (DownloadEntry) -> Unit,
    val onDelete: (DownloadEntry) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /**
         * The when lists every DownloadStatus value with no else, so adding a status fails to
         * compile until it gets a label.
         */
        fun statusToStringRes(status: DownloadStatus): Int = when (status) {
            DownloadStatus.QUEUED -> R.string.download_status_queued
            DownloadStatus.RUNNING -> R.string.download_status_running
            DownloadStatus.COMPLETED -> R.string.download_status_completed
            DownloadStatus.FAILED -> R.string.download_status_failed
            DownloadStatus.CANCELLED -> R.string.download_status_cancelled
            DownloadStatus.PAUSED -> R.string.download_status_paused
        }
    }
}
