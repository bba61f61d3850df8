/*
 * Pairs the see-all row binding with the callback its click listener invokes.
 */
package app.me

import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemMeFavoritesSeeAllBinding

class SeeAllViewHolder(
    val binding: ItemMeFavoritesSeeAllBinding,
    val onSeeAll: () -> Unit,
) : RecyclerView.ViewHolder(binding.root)
