package app.channel.ui

import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.PlaylistsTabLambda
import com.veldevex.tube.databinding.ItemPlaylistBinding

/** ViewHolder for playlist items using the item_playlist layout. */
internal class PlaylistViewHolder(
    val binding: ItemPlaylistBinding,
    val onPlaylistClick: PlaylistsTabLambda,
) : RecyclerView.ViewHolder(binding.root)
