package app.ui

import android.util.Log
import kotlinx.coroutines.CancellationException

/**
 * Reloads the first page of the current content source.
 */
internal suspend fun ContentListViewModel.ContentRefresh() {
    val items = this.items
    val contentType = this.contentType
    val state = this.state

    // LoadType.REFRESH lets observers tell a refresh from an initial load.
    state.value = LoadingState(LoadType.REFRESH)

    @Suppress("TooGenericExceptionCaught")
    try {
        Log.d("ContentListViewModel", "Refreshing content for type=$contentType")

        // The request matches the initial load: null cursor, 20 items, and a blank query sent as
        // null.
        val response =
            contentService.fetchContent(
                contentType,
                null,
                20,
                filterState,
                searchQuery.value.takeIf { it.isNotBlank() },
            )
        items.clear()
        items.addAll(response.data)

        // hasMore follows the cursor, and no cursor marks the last page.
        nextCursor = response.pageInfo?.nextCursor
        hasMore = nextCursor != null

        Log.d("ContentListViewModel", "Refresh complete: ${response.data.size} items, hasMore=$hasMore")

        // The flag is down before observers see the page, so they can ask for the next one.
        isLoading = false
        state.value =
            PagedSuccess(
                items.toList(),
                hasMore,
                null,
                isSearchActive(),
            )
    } catch (e: Exception) {
        // A load cancelled by a newer one leaves the state to that one.
        if (e is CancellationException) throw e
        Log.e("ContentListViewModel", "Error refreshing content for type=$contentType", e)
        isLoading = false
        state.value =
            Error(e.message ?: "Unknown error")
    } finally {
        // Runs on success and on failure, so isLoading is always cleared.
        isLoading = false
    }
}
