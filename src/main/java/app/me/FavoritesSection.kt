package app.me

import androidx.recyclerview.widget.DiffUtil

/**
 * The Me screen's favorites row: [videos] lists the favorite videos, followed by the see-all card
 * of [favorites]. [row] shows the row while [visible]; [populated] turns true once a list was shown.
 */
class FavoritesSection(val videos: app.clicks.MeAdapter, val favorites: SeeAllAdapter) {
    var visible = false
    var populated = false
    val row = MeAdapter(this, 2)

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = FeedDiffCallback(1)
    }
}
