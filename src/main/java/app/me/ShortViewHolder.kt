/*
 * Holds a Short row's binding and its tap callback, without a long-press callback.
 */
package app.me

import androidx.recyclerview.widget.RecyclerView
import app.clicks.RowClickCallback
import com.veldevex.tube.databinding.ItemMeShortBinding

class ShortViewHolder(
    val binding: ItemMeShortBinding,
    val onClick: RowClickCallback,
) : RecyclerView.ViewHolder(binding.root)
