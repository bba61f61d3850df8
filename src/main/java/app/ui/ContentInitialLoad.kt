package app.ui

import android.util.Log
import kotlinx.coroutines.CancellationException

/**
 * Loads the first page of content into the in-memory item list.
 */
internal suspend fun ContentListViewModel.ContentInitialLoad() {
    val items = this.items
    val contentType = this.contentType
    val state = this.state

    state.value = LoadingState(LoadType.INITIAL)

    try {
        Log.d("ContentListViewModel", "Fetching content for type=$contentType (initial load)")

        // A null cursor asks for the first page of 20. A blank query is sent as null, so
        // whitespace-only input runs no search.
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

        // A missing pageInfo or cursor leaves nextCursor null, which sets hasMore to false.
        nextCursor = response.pageInfo?.nextCursor
        hasMore = nextCursor != null

        Log.d("ContentListViewModel", "Received ${response.data.size} items, hasMore=$hasMore")

        // toList() copies the items, so later additions do not change the emitted state.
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
        Log.e("ContentListViewModel", "Error loading content for type=$contentType", e)
        isLoading = false
        state.value =
            Error(e.message ?: "Unknown error")
    }
}
