/*
 * Lets DiffUtil match videos by id, and rebind a matched video only when the old and new objects
 * are not equal.
 */
package app.home

import androidx.recyclerview.widget.DiffUtil
import com.veldevex.tube.data.model.ContentItem

class VideoDiffCallback : DiffUtil.ItemCallback<ContentItem.Video>() {

    override fun areItemsTheSame(oldItem: ContentItem.Video, newItem: ContentItem.Video): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ContentItem.Video, newItem: ContentItem.Video): Boolean {
        return oldItem == newItem
    }
}
