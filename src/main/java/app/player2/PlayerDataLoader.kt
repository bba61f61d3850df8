/*
 * Picks by tag which long-running collection runs for the player view model: download list,
 * favorite status of the current item, or the model's own data load.
 */
package app.player2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

fun PlayerDataLoader(tag: String, playerViewModel: PlayerViewModel) = suspend {
    when (tag) {
        "downloads" -> playerViewModel.downloadManager.downloads.collect(StateEmitter("downloads", playerViewModel))

        "favorite" -> playerViewModel.mutableUiState.map { it.currentItem }.distinctUntilChanged().flatMapLatest {
            // Checks the id part after the first colon. Emits false when there is no item or id,
            // and the "watchdog" tag sends each Boolean to StateEmitter's isFavorite branch.
            it?.streamId?.let { id ->
                playerViewModel.favoritesRepository.isFavorite(id.substringAfter(":"))
            } ?: flowOf(false)
        }.flowOn(Dispatchers.Default).collect(StateEmitter("watchdog", playerViewModel))

        else -> playerViewModel.loadPlayerData()
    }
}
