/*
 * Supplies a RecyclerView section of zero or one "See all" row, switched by showSeeAll, whose tap
 * runs the callback given at construction.
 */
package app.me

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.databinding.ItemMeFavoritesSeeAllBinding

/**
 * Me-tab Favorites hub "See all" row.
 *
 * Shows a single see-all row while [showSeeAll] is set. Taps invoke
 * [onSeeAll].
 */
class SeeAllAdapter(
    private val onSeeAll: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Setting this does not notify the adapter, so the caller must send the matching insert or
     * remove notification.
     */
    var showSeeAll = false

    override fun getItemCount() = if (showSeeAll) 1 else 0

    /**
     * Every position gets the same constant type, which is why onBindViewHolder can cast straight
     * to SeeAllViewHolder.
     */
    override fun getItemViewType(position: Int) = 402

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemMeFavoritesSeeAllBinding.inflate(
            LayoutInflater.from(parent.context), parent,
        )
        return SeeAllViewHolder(binding, onSeeAll)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.let { it as SeeAllViewHolder }.let { vh ->
            vh.binding.root.setOnClickListener { vh.onSeeAll() }
        }
    }
}
