package app.downloads.ui

import androidx.recyclerview.widget.DiffUtil
import app.download.impl.DownloadEntry

object DownloadDiffCallback : DiffUtil.ItemCallback<DownloadEntry>() {
    /**
     * Rows match by original URL, so progress changes rebind rather than re-insert.
     */
    override fun areItemsTheSame(oldItem: DownloadEntry, newItem: DownloadEntry): Boolean = oldItem.request.originalUrl == newItem.request.originalUrl
    override fun areContentsTheSame(oldItem: DownloadEntry, newItem: DownloadEntry): Boolean = oldItem == newItem
}
