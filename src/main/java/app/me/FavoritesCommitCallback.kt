package app.me

import com.veldevex.tube.data.local.FavoriteVideo

/**
 * Runs once [favorites] are in the favorites row of [section]: the row and its see-all card show
 * while there is a favorite. The first list shown rebinds the whole row.
 */
class FavoritesCommitCallback(
    private val favorites: List<FavoriteVideo>,
    private val section: FavoritesSection,
    private val firstSubmit: Boolean,
) : Runnable {

    override fun run() {
        val wasVisible = section.visible
        section.populated = true
        section.visible = favorites.isNotEmpty()
        if (section.favorites.showSeeAll != section.visible) {
            section.favorites.showSeeAll = section.visible
            section.favorites.notifyDataSetChanged()
        }
        if (firstSubmit || wasVisible != section.visible) section.row.notifyDataSetChanged()
    }
}
