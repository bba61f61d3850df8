package app.ui

import android.app.Application
import android.util.Log
import app.me.FeaturedSectionsLoader
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.data.model.HomeSection
import com.veldevex.tube.data.source.ContentService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * "See all" of a home section: the sections of the subcategories of the category in the
 * `categoryId` argument, or, when it has none, every video, channel and playlist of it in pages of 50.
 */
class FeaturedListViewModel(
    application: Application,
    val contentService: ContentService,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    val categoryId: String? = savedStateHandle["categoryId"]

    val _uiState = MutableStateFlow<FeaturedUiState>(FeaturedListLoading)
    val uiState: StateFlow<FeaturedUiState> = _uiState.asStateFlow()

    /** The name FeaturedSectionsLoader sets the state under. */
    val state: MutableStateFlow<FeaturedUiState> get() = _uiState

    /** Sections of the category's subcategories, when the home feed has any. */
    val sections = mutableListOf<HomeSection>()

    val allItems = mutableListOf<ContentItem>()
    var nextCursor: String? = null
    var isExhausted = false
    private var loadJob: Job? = null

    init {
        load()
    }

    fun currentCategory(): String? = categoryId

    fun retry() = load()

    fun canLoadMore(): Boolean = nextCursor != null && !isExhausted && loadJob?.isActive != true

    fun loadMore() {
        val cursor = nextCursor ?: return
        if (!canLoadMore()) return
        loadJob = viewModelScope.launch {
            if (_uiState.value is FeaturedListSections) loadMoreSections(cursor)
            else LoadMoreCoroutine(this@FeaturedListViewModel, cursor).load()
        }
    }

    private fun load() {
        loadJob?.cancel()
        sections.clear()
        loadJob = viewModelScope.launch { FeaturedSectionsLoader().loadSections(this@FeaturedListViewModel) }
    }

    /** The flat list: the first page of every item of the category. */
    suspend fun loadFlatList() {
        val response = contentService.fetchContent(ContentType.ALL, null, 50, FilterState(categoryId))
        allItems.clear()
        allItems.addAll(response.data)
        nextCursor = response.pageInfo?.nextCursor
        isExhausted = nextCursor == null
        _uiState.value = FeaturedUiState.Loaded(allItems.toList(), false)
    }

    /** The next page of sections; on failure the sections loaded so far stay and paging stops. */
    private suspend fun loadMoreSections(cursor: String) {
        _uiState.value = FeaturedListSections(sections.toList(), true)
        try {
            val result = contentService.fetchHomeFeed(cursor, 10, 20, categoryId)
            sections.addAll(result.sections)
            nextCursor = result.nextCursor
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("FeaturedListViewModel", "Error loading more sections", e)
            isExhausted = true
        }
        _uiState.value = FeaturedListSections(sections.toList(), false)
    }
}

/** State of the featured list: the first load, the items or sections loaded so far, or a failed first load. */
sealed class FeaturedUiState {
    data class Loaded(val items: List<ContentItem>, val isLoadingMore: Boolean) : FeaturedUiState()
}

object FeaturedListLoading : FeaturedUiState()

data class FeaturedListSections(val sections: List<HomeSection>, val isLoadingMore: Boolean) : FeaturedUiState()

data class FeaturedListError(val message: String) : FeaturedUiState()
