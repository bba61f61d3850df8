/*
 * Finds the row's icon, title and description views once, when the holder is created, so binding a
 * row needs no further lookups.
 */
package app.ui.holders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veldevex.tube.play.R

class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val iconView: ImageView = view.findViewById(R.id.iconImage)
    val titleView: TextView = view.findViewById(R.id.titleText)
    val descriptionView: TextView = view.findViewById(R.id.descriptionText)
}
