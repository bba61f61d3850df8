package app.state

/** Something the favorites screen reports once, such as [app.clicks.FavoriteEvent.Removed]. */
abstract class FavoritesViewState
