package app.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.data.source.ContentService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Paged list of one [contentType] for the Channels, Playlists and Videos tabs, narrowed by the
 * category filter and the search query. Pages of 20 are fetched with the backend's cursor.
 */
class ContentListViewModel(
    val contentService: ContentService,
    val contentType: ContentType,
) : ViewModel() {

    val state = MutableStateFlow<LoadResult<ContentItem>>(LoadingState(LoadType.INITIAL))
    val uiState: StateFlow<LoadResult<ContentItem>> = state.asStateFlow()

    /** Every item loaded so far, in page order. */
    val items = mutableListOf<ContentItem>()
    val searchQuery = MutableStateFlow("")
    var filterState = FilterState(null)
    var nextCursor: String? = null
    var hasMore = false
    var isLoading = false
    private var loadJob: Job? = null

    init {
        reload(LoadType.INITIAL)
    }

    fun isSearchActive(): Boolean = searchQuery.value.isNotBlank()

    fun canLoadMore(): Boolean = hasMore && !isLoading

    /** Runs the search for [query] now, even when it is the query already shown. */
    fun search(query: String) {
        searchQuery.value = query
        reload(LoadType.INITIAL)
    }

    /** Sets the query and reloads when it changed; null clears it. */
    fun setSearchQuery(query: String?) {
        val q = query.orEmpty()
        if (q == searchQuery.value) return
        search(q)
    }

    /** Applies the category filter and reloads when it changed. */
    fun setFilter(filter: FilterState) {
        if (filter == filterState) return
        filterState = filter
        reload(LoadType.INITIAL)
    }

    fun refresh() {
        reload(LoadType.REFRESH)
    }

    /** Appends the next page; a failure keeps the loaded items and reports a pagination error. */
    fun loadMore() {
        if (!canLoadMore()) return
        isLoading = true
        state.value = LoadingState(LoadType.LOAD_MORE)
        loadJob = viewModelScope.launch {
            try {
                val response = contentService.fetchContent(
                    contentType,
                    nextCursor,
                    20,
                    filterState,
                    searchQuery.value.takeIf { it.isNotBlank() },
                )
                items.addAll(response.data)
                nextCursor = response.pageInfo?.nextCursor
                hasMore = nextCursor != null
                isLoading = false
                state.value = PagedSuccess(items.toList(), hasMore, null, isSearchActive())
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("ContentListViewModel", "Error loading more content for type=$contentType", e)
                isLoading = false
                state.value = PagedSuccess(items.toList(), hasMore, e.message ?: "", isSearchActive())
            }
        }
    }

    private fun reload(type: LoadType) {
        val previous = loadJob
        isLoading = true
        // Observers see the new load at once, even while the earlier one is still winding down.
        state.value = LoadingState(type)
        loadJob = viewModelScope.launch {
            // The earlier load must not write its state after this one has started.
            previous?.cancel()
            previous?.join()
            isLoading = true
            nextCursor = null
            hasMore = false
            if (type == LoadType.REFRESH) ContentRefresh() else ContentInitialLoad()
        }
    }
}
