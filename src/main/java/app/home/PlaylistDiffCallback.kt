/*
 * Tells DiffUtil that playlists with equal ids are the same entry, and that an entry is rebound
 * only when the old and new objects differ by equals.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil
import com.veldevex.tube.data.model.ContentItem

class PlaylistDiffCallback : DiffUtil.ItemCallback<ContentItem.Playlist>() {

    override fun areItemsTheSame(oldItem: ContentItem.Playlist, newItem: ContentItem.Playlist): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ContentItem.Playlist, newItem: ContentItem.Playlist): Boolean {
        return oldItem == newItem
    }
}
