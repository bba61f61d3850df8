/*
 * Holds the home feed's sections and publishes them through uiState. reload fetches the first page
 * for the filter's current category and replaces the list, and loadMore appends the page after
 * nextCursor. Each distinct category from the filter triggers a reload, including the first value
 * at creation. Both paths share sections, nextCursor, hasMore and loadJob, and reload cancels and
 * joins the previous job before it touches them.
 */
package app.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.data.model.HomeSection
import com.veldevex.tube.data.source.ContentService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The home feed: pages of category sections from the backend, narrowed to the children of the
 * category the filter holds. Reloads whenever that category changes.
 */
class HomeViewState(
    application: Application,
    private val contentService: ContentService,
    private val filterManager: FilterManager,
) : AndroidViewModel(application) {

    private val _uiState = MutableStateFlow<ContentState>(EmptyState.INSTANCE)
    val uiState: StateFlow<ContentState> = _uiState.asStateFlow()

    private val sections = mutableListOf<HomeSection>()
    /**
     * A null cursor means no further page exists, and reload passes null to fetch the first one.
     */
    private var nextCursor: String? = null
    private var loadJob: Job? = null

    var hasMore = false
        private set
    var isLoadingMore = false
        private set

    init {
        viewModelScope.launch {
            // distinctUntilChanged stops the same category, emitted again, from causing a second
            // reload.
            filterManager.state.map { it.category }.distinctUntilChanged().collect { reload() }
        }
    }

    fun refresh() = reload()

    fun retry() = reload()

    suspend fun clearCategory() {
        filterManager.setCategoryAndAwait(null, null)
    }

    /** The popup menu keeps no state here; its dismissal needs nothing released. */
    fun dismissMenu() = Unit

    fun loadMore() {
        // Allows one page request at a time, and none once the last page has arrived.
        if (!hasMore || isLoadingMore) return
        isLoadingMore = true
        _uiState.value = SuccessState(sections.toList(), hasMore, true)
        loadJob = viewModelScope.launch {
            try {
                val feed = contentService.fetchHomeFeed(
                    nextCursor, PAGE_SIZE, ITEMS_PER_SECTION, filterManager.state.value.category
                )
                sections.addAll(feed.sections)
                nextCursor = feed.nextCursor
                hasMore = nextCursor != null
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // The loaded sections stay; the next scroll to the end tries again.
                Log.e("HomeViewState", "Error loading more sections", e)
            } finally {
                isLoadingMore = false
            }
            _uiState.value = SuccessState(sections.toList(), hasMore, false)
        }
    }

    private fun reload() {
        val previous = loadJob
        // Observers see the new load at once, even while the earlier one is still winding down.
        _uiState.value = EmptyState.INSTANCE
        loadJob = viewModelScope.launch {
            // Cancelling and joining inside the new coroutine lets the old job finish its writes
            // before sections is cleared.
            previous?.cancel()
            previous?.join()
            isLoadingMore = false
            try {
                val feed = contentService.fetchHomeFeed(
                    null, PAGE_SIZE, ITEMS_PER_SECTION, filterManager.state.value.category
                )
                sections.clear()
                sections.addAll(feed.sections)
                nextCursor = feed.nextCursor
                hasMore = nextCursor != null
                // An empty first page gives IdleState, not a SuccessState with an empty list.
                _uiState.value =
                    if (sections.isEmpty()) IdleState.INSTANCE else SuccessState(sections.toList(), hasMore, false)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("HomeViewState", "Error loading home feed", e)
                // The sections from before the error stay in memory but are not published.
                _uiState.value = ErrorState(e.message ?: "Unknown error")
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 3
        const val ITEMS_PER_SECTION = 10
    }
}
