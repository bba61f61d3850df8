/*
 * Tells RecyclerView's list diffing which content items are the same entry and whether a matched
 * entry has changed.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil
import com.veldevex.tube.data.model.ContentItem

/**
 * DiffUtil callback for efficient ContentItem list updates.
 */
class ContentItemDiffCallback : DiffUtil.ItemCallback<ContentItem>() {
    override fun areItemsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean {
        // Only items of the same subtype can match, and then by id, so a Channel and a Video that
        // share id "a" give false.
        return when {
            oldItem is ContentItem.Channel && newItem is ContentItem.Channel ->
                oldItem.id == newItem.id
            oldItem is ContentItem.Playlist && newItem is ContentItem.Playlist ->
                oldItem.id == newItem.id
            oldItem is ContentItem.Video && newItem is ContentItem.Video ->
                oldItem.id == newItem.id
            else -> false
        }
    }

    /**
     * Runs only for pairs already matched by id, and any difference under equals reports the entry
     * as changed.
     */
    override fun areContentsTheSame(oldItem: ContentItem, newItem: ContentItem): Boolean =
        oldItem == newItem
}
