/*
 * Runs one of three playlist-detail actions against a shared PlaylistDetailViewModel, chosen by an
 * integer variant: 0 loads the first page of items, 1 emits a hidden loading indicator, and any
 * other value emits a visible one. The initial load checks availability first, then resets the
 * view model's paging state, fetches page one and publishes an items state.
 */
package app.playlist

import android.util.Log
import com.veldevex.tube.data.source.AvailabilityCheckType
import kotlinx.coroutines.CancellationException

class InitialItemsLoader(
    private val variant: Int,
    private val viewModel: PlaylistDetailViewModel
) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> loadInitial()
            1 -> viewModel._events.emit(LoadingVisibility(false))
            else -> viewModel._events.emit(LoadingVisibility(true))
        }

    }

    private suspend fun loadInitial() {
        val itemsState = viewModel.itemsState
        val playlistId = viewModel.playlistId
        val loadState = viewModel.loadState
        val headerState = viewModel.headerState

        // Check availability before loading items; if the check itself fails,
        // assume the playlist is available and load anyway.
        val alive = try {
            viewModel.contentService.verifyAvailable(
                AvailabilityCheckType.PLAYLIST,
                playlistId,
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops, rather than being taken as a failed
            // check that defaults to available.
            if (e is CancellationException) throw e
            Log.w("PlaylistDetailVM", "loadInitial availability check failed for $playlistId; proceeding", e)
            true
        }
        if (!alive) {
            Log.i("PlaylistDetailVM", "loadInitial: $playlistId unavailable per backend; aborting item load")
            // Only the header state changes here; items state keeps its previous value, and
            // isInitialLoading is never set because the try block is not entered.
            headerState.value = ContentUnavailableState
            return
        }
        try {
            Log.d("PlaylistDetailVM", "Loading initial items for playlist: $playlistId")
            // Paging fields are reset before the request so a reload starts from scratch; offset 1
            // matches the offset passed for the first page below.
            loadState.isInitialLoading = true
            loadState.hasReachedEnd = false
            loadState.nextPage = null
            loadState.nextItemOffset = 1
            itemsState.value = InitialLoading

            // A null page token with offset 1 requests the first page.
            val page = viewModel.repository.getItems(
                playlistId,
                null,
                1
            )

            loadState.nextPage = page.nextPage
            loadState.nextItemOffset = page.nextItemOffset
            // A null next page marks the end, so a single-page playlist sets hasReachedEnd to true
            // at once.
            loadState.hasReachedEnd = page.nextPage == null

            itemsState.value = if (page.items.isEmpty()) {
                LoadedEmpty
            } else {
                Loaded(
                    items = page.items,
                    nextPage = page.nextPage,
                    isAppending = false
                )
            }

            Log.d("PlaylistDetailVM", "Initial items loaded: ${page.items.size}, hasMore=${page.nextPage != null}")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val message = "Failed to load items: ${e.message}"
            itemsState.value = InitialLoadError(message = message)
            Log.e("PlaylistDetailVM", message, e)
        } finally {
            // Runs after success, error or cancellation, so the flag cannot stay true.
            loadState.isInitialLoading = false
        }
    }
}
