package app.downloads.ui

import androidx.recyclerview.widget.DiffUtil
import app.download.impl.DownloadEntry

object DownloadDiffCallback : DiffUtil.ItemCallback<DownloadEntry>() {
    /**
     * Rows match by download id, so progress changes rebind rather than re-insert.
     */
    override fun areItemsTheSame(oldItem: DownloadEntry, newItem: DownloadEntry): Boolean = oldItem.request.id == newItem.request.id
    override fun areContentsTheSame(oldItem: DownloadEntry, newItem: DownloadEntry): Boolean = oldItem == newItem
}
