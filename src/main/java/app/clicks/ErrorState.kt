/*
 * A favorites view state that carries an error message and prints as Error(message=...).
 */
package app.clicks

import app.state.FavoritesViewState

data class ErrorState(
    val message: String,
) : FavoritesViewState() {

    override fun toString(): String = "Error(message=$message)"
}
