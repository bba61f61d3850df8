package app.player2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

fun PlayerDataLoader(tag: String, playerViewModel: PlayerViewModel) = suspend {
    when (tag) {
        "downloads" -> playerViewModel.repository.downloads.collect(StateEmitter("downloads", playerViewModel))

        "favorite" -> playerViewModel.mutableUiState.map { it.currentItem }.distinctUntilChanged().flatMapLatest {
            flow {
                // Looks up the id after its first ':', or the whole id if none; no item or id
                // means false.
                val favorite = it?.streamId?.let { id ->
                    playerViewModel.repository.getFavoriteItemById(id.substringAfter(":")) != null
                } ?: false
                emit(favorite)
            }.flowOn(Dispatchers.Default)
        }.collect(StateEmitter("watchdog", playerViewModel))

        else -> playerViewModel.loadPlayerData()
    }
}
