package app.clicks

import app.state.FavoritesViewState

/** Outcome of removing a favorite; a failure is reported as [ErrorState]. */
sealed class FavoriteEvent : FavoritesViewState() {
    /** The favorite was removed. */
    object Removed : FavoriteEvent()
}
