package app.me

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemMeAwaitingHeaderBinding
import com.veldevex.tube.databinding.ItemMeChipsRowBinding
import com.veldevex.tube.databinding.ItemMeFavoritesRowBinding
import com.veldevex.tube.databinding.ItemMeShortsSectionBinding
import com.veldevex.tube.databinding.ViewMeWeekHeaderBinding

/** Header row of the pending-imports tab. */
class AwaitingHeaderHolder(val binding: ItemMeAwaitingHeaderBinding) : RecyclerView.ViewHolder(binding.root)

/** The row holding the horizontal chip list. */
class ChipsRowHolder(val binding: ItemMeChipsRowBinding) : RecyclerView.ViewHolder(binding.root)

/** The row holding the horizontal favorites list. */
class FavoritesRowHolder(val binding: ItemMeFavoritesRowBinding) : RecyclerView.ViewHolder(binding.root)

/** The row holding a week's horizontal Shorts list. */
class ShortsSectionHolder(val binding: ItemMeShortsSectionBinding) : RecyclerView.ViewHolder(binding.root)

/** The header band naming a week of the feed. */
class WeekHeaderViewHolder(val binding: ViewMeWeekHeaderBinding) : RecyclerView.ViewHolder(binding.root)
