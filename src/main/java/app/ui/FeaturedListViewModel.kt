package app.ui

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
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
 * "See all" of a home section: every video, channel and playlist of the category in the
 * `categoryId` argument, in pages of 50.
 */
class FeaturedListViewModel(
    application: Application,
    val contentService: ContentService,
    savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    private val categoryId: String? = savedStateHandle["categoryId"]

    val _uiState = MutableStateFlow<FeaturedUiState>(FeaturedUiState.Loading)
    val uiState: StateFlow<FeaturedUiState> = _uiState.asStateFlow()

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
        loadJob = viewModelScope.launch { LoadMoreCoroutine(this@FeaturedListViewModel, cursor).load() }
    }

    private fun load() {
        loadJob?.cancel()
        _uiState.value = FeaturedUiState.Loading
        loadJob = viewModelScope.launch {
            try {
                val response = contentService.fetchContent(ContentType.ALL, null, 50, FilterState(categoryId))
                allItems.clear()
                allItems.addAll(response.data)
                nextCursor = response.pageInfo?.nextCursor
                isExhausted = nextCursor == null
                _uiState.value = FeaturedUiState.Loaded(allItems.toList(), false)
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.e("FeaturedListViewModel", "Error loading featured items", e)
                _uiState.value = FeaturedUiState.Failed(e.message ?: "Unknown error")
            }
        }
    }
}

/** State of the featured list: the first load, the items loaded so far, or a failed first load. */
sealed class FeaturedUiState {
    object Loading : FeaturedUiState()

    data class Loaded(val items: List<ContentItem>, val isLoadingMore: Boolean) : FeaturedUiState()

    data class Failed(val message: String) : FeaturedUiState()
}
