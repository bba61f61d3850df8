package app.clicks

/** What the favorites screen asks its view model to do. */
sealed interface FavoritesIntent {
    /** Remove the favorite video [videoId]. */
    data class Remove(val videoId: String) : FavoritesIntent
}
