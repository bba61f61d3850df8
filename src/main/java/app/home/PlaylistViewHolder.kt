package app.home

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemPlaylistBinding

/**
 * Holds the inflated playlist binding together with the click callback passed in by
 * PlaylistAdapter.
 */
class PlaylistViewHolder(
    val binding: ItemPlaylistBinding,
    onPlaylistClick: androidx.navigation.f_2
) : RecyclerView.ViewHolder(binding.root) {
    val onPlaylistClick: Function1<*, *> = onPlaylistClick
}
