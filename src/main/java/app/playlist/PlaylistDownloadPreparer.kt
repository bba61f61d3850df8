/*
 * Gathers a playlist's items for a whole-playlist download and announces them with a
 * StartPlaylistDownload event. If the items state is Loaded, it reuses the items and paging
 * position already on screen; otherwise it fetches the first page. It then fetches further pages
 * half a second apart until no next page remains or 500 items are reached. Progress, completion
 * and failure are written into the view model's download state, and failures also emit ShowError.
 */
package app.playlist

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * The limit is checked before each page, so the list can pass it by up to one page: with 480
 * items, one more page of 50 gives 530.
 */
private const val MAX_DOWNLOADABLE_ITEMS = 500

class PlaylistDownloadPreparer(
    private val viewModel: PlaylistDetailViewModel,
    private val request: DownloadQuality
) {
    suspend fun prepare() {
        val repository = viewModel.repository
        val playlistId = viewModel.playlistId
        val downloadStateFlow = viewModel._downloadState
        val eventsFlow = viewModel._events

        val quality = request.label

        try {
            // Sets isDownloading and clears any earlier error before any page is fetched.
            downloadStateFlow.value =
                downloadStateFlow.value.copy(
                    isDownloading = true,
                    currentQualityLabel = quality,
                    errorMessage = null
                )

            val allItems = mutableListOf<com.veldevex.tube.data.playlist.PlaylistItem>()

            var pageToken: com.veldevex.tube.data.channel.Page?
            var itemOffset: Int

            when (val currentState = viewModel.itemsState.value) {
                is Loaded -> {
                    allItems.addAll(currentState.items)
                    pageToken = viewModel.loadState.nextPage
                    // Continues from where on-screen paging stopped, so pages already shown are
                    // not fetched twice.
                    itemOffset = viewModel.loadState.nextItemOffset
                }
                else -> {
                    // Load first page
                    var page = repository.getItems(playlistId, null, 1)
                    allItems.addAll(page.items)
                    pageToken = page.nextPage
                    itemOffset = page.nextItemOffset
                }
            }

            var pageCount = 0
            while (pageToken != null && allItems.size < MAX_DOWNLOADABLE_ITEMS) {
                pageCount++
                // Pause between page requests
                delay(500L)

                val page = repository.getItems(playlistId, pageToken, itemOffset)
                allItems.addAll(page.items)
                pageToken = page.nextPage
                itemOffset = page.nextItemOffset

                Log.d("PlaylistDetailVM", "Download preparation: loaded page $pageCount, total items=${allItems.size}")
            }

            if (allItems.size >= MAX_DOWNLOADABLE_ITEMS) {
                Log.w("PlaylistDetailVM", "Playlist capped at $MAX_DOWNLOADABLE_ITEMS items for download")
            }

            // The header is checked only after every page has loaded. If it is not
            // PlaylistSuccess, the exception goes to the generic catch and the fetched items are
            // dropped.
            val header =
                (viewModel.headerState.value as? PlaylistSuccess)?.header
                    ?: throw IllegalStateException("Header not loaded")

            eventsFlow.emit(
                StartPlaylistDownload(
                    playlistId = playlistId,
                    playlistTitle = header.title,
                    quality = request,
                    items = allItems
                )
            )

            // downloadedCount here is the number of items handed off, not finished downloads. The
            // view model's downloads collector overwrites it with the completed-task count on its
            // next emission.
            downloadStateFlow.value =
                downloadStateFlow.value.copy(
                    isDownloading = false,
                    currentQualityLabel = quality,
                    downloadedCount = allItems.size
                )
        } catch (e: CancellationException) {
            // Rethrown so that cancellation is not reported as a failure; isDownloading then stays
            // true.
            throw e
        } catch (e: Exception) {
            Log.e("PlaylistDetailVM", "Failed to prepare playlist download", e)

            downloadStateFlow.value =
                downloadStateFlow.value.copy(
                    isDownloading = false,
                    errorMessage = e.message ?: "Download preparation failed"
                )

            eventsFlow.emit(ShowError(e.message ?: "Download preparation failed"))
        }
    }
}
