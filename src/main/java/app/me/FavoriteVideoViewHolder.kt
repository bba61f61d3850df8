package app.me

import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher2
import com.veldevex.tube.databinding.ItemMeFavoriteVideoBinding

/**
 * ViewHolder for a favorite video item in the Me Favorites hub.
 */
class FavoriteVideoViewHolder(
    val binding: ItemMeFavoriteVideoBinding,
    val onClick: ClickDispatcher2,
    val onLongPress: ClickDispatcher2,
) : RecyclerView.ViewHolder(binding.root)
