/*
 * Holds an inflated playlist row binding, which PlaylistAdapter reads when binding, together with
 * the playlist click callback.
 */
package app.home

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.ItemPlaylistBinding

class PlaylistViewHolder(
    val binding: ItemPlaylistBinding,
    val onPlaylistClick: (ContentItem.Playlist) -> Any?
) : RecyclerView.ViewHolder(binding.root)
