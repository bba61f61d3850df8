package app.me

import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher2
import com.veldevex.tube.databinding.ItemMeShortBinding

/**
 * Holds only a tap callback. Unlike FavoriteVideoViewHolder, it has no long-press.
 */
class ShortViewHolder(
    val binding: ItemMeShortBinding,
    val onClick: ClickDispatcher2,
) : RecyclerView.ViewHolder(binding.root)
