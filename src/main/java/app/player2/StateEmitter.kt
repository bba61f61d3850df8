/*
 * Builds a collector that writes each incoming value into the player view model's UI state, with
 * the tag choosing how the value is read.
 */
package app.player2

import app.download.impl.DownloadEntry
import kotlinx.coroutines.flow.FlowCollector

fun StateEmitter(tag: String, playerViewModel: PlayerViewModel) = FlowCollector<Any> { result ->

    when (tag) {
        "watchdog" -> {
            val booleanResult = result as Boolean
            val state = playerViewModel.mutableUiState.value
            playerViewModel.mutableUiState.value = state.copy(isFavorite = booleanResult)
        }

        else -> {
            // Any tag other than "watchdog" expects download entries: it stores them on the view
            // model and re-resolves the current item's download from them.
            val listResult = result as List<DownloadEntry>
            playerViewModel.downloads = listResult
            val state = playerViewModel.mutableUiState.value
            playerViewModel.mutableUiState.value =
                state.copy(currentDownload = PlayerViewModel.resolveDownload(state.currentItem, listResult))
        }
    }
}
