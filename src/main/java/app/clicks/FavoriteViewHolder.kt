/*
 * Holds the views of one favorite-video row and the two row callbacks it was given at creation.
 * MeAdapter's variant 0 builds it, fills the text, thumbnail and remove views on each bind, and
 * its click listeners read the public callback fields.
 */
package app.clicks

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.play.R

/**
 * ViewHolder for favorite video items.
 */
class FavoriteViewHolder(
    itemView: View,
    onItemClick: RowClickCallback,
    onRemoveClick: RowClickCallback
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Both callbacks are RowClickCallback; FavoriteClickListener reads them as fields.
     */
    @JvmField val onItemClick: RowClickCallback = onItemClick
    @JvmField val onRemoveClick: RowClickCallback = onRemoveClick
    /**
     * These lookups run once per holder, so the inflated layout must contain every one of these
     * ids, or construction fails.
     */
    val thumbnail: ImageView = itemView.findViewById(R.id.thumbnail)
    val title: TextView = itemView.findViewById(R.id.title)
    val channelName: TextView = itemView.findViewById(R.id.channelName)
    val duration: TextView = itemView.findViewById(R.id.duration)
    val removeButton: ImageButton = itemView.findViewById(R.id.removeButton)
}
