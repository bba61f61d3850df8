package app.me

import androidx.recyclerview.widget.RecyclerView
import app.clicks.RowClickCallback
import com.veldevex.tube.databinding.ItemMeFavoriteVideoBinding

/**
 * ViewHolder for a favorite video item in the Me Favorites hub.
 */
class FavoriteVideoViewHolder(
    val binding: ItemMeFavoriteVideoBinding,
    val onClick: RowClickCallback,
    val onLongPress: RowClickCallback,
) : RecyclerView.ViewHolder(binding.root)
