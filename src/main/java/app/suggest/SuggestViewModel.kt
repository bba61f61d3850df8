package app.suggest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.approvals.ui.SubmitSuspendLambda
import app.me.SearchFlowLambda
import com.veldevex.tube.play.R
import com.veldevex.tube.data.search.SearchResult
import com.veldevex.tube.data.search.YouTubeSearchRepository
import com.veldevex.tube.data.search.dto.SearchHitDto
import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto
import java.net.URLDecoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * Suggest channels: searches YouTube through [repo] and pages through the
 * results, exposing the screen state as [uiState].
 */
class SuggestViewModel(val repository: YouTubeSearchRepository) : ViewModel() {

    /**
     * Only watched in init: a blank query resets the screen to Empty.
     */
    private val queryState = MutableStateFlow("")
    internal val mutableState = MutableStateFlow<SuggestState>(EmptyState.INSTANCE)
    val uiState: StateFlow<SuggestState> = mutableState.asStateFlow()
    private var searchJob: Job? = null

    init {
        viewModelScope.launch {
            queryState.collect { query ->
                if (query.isBlank()) mutableState.value = EmptyState.INSTANCE
            }
        }
    }

    /**
     * Searches [query] over every content type and keeps the results of the type of the checked
     * chip [chipId]; a blank query only clears the results. A newer search cancels the running one.
     */
    fun search(query: String?, chipId: Int) {
        val text = query.orEmpty().trim()
        searchJob?.cancel()
        queryState.value = text
        if (text.isEmpty()) return
        val filter = when (chipId) {
            R.id.chipChannel -> YouTubeContentTypeDto.CHANNEL
            R.id.chipPlaylist -> YouTubeContentTypeDto.PLAYLIST
            R.id.chipVideo -> YouTubeContentTypeDto.VIDEO
            else -> YouTubeContentTypeDto.ALL
        }
        // A pasted YouTube link searches for the linked item; anything else is searched as typed.
        val link = SearchFlowLambda.parseYouTubeLink(text) ?: Pair(YouTubeContentTypeDto.ALL, text)
        searchJob = viewModelScope.launch {
            search(link.second, link.first, filter).collect { mutableState.value = it }
        }
    }

    /** Searches [query] for [contentType] results, keeping those of type [filter] when searching all. */
    fun search(query: String, contentType: YouTubeContentTypeDto, filter: YouTubeContentTypeDto): Flow<SuggestState> =
        flow { SubmitSuspendLambda(this@SuggestViewModel, query, contentType, filter).invoke(this) }

    /** Called as the list of [itemCount] rows scrolls; loads the next page when the list has rows. */
    fun maybeLoadMore(itemCount: Int) {
        if (itemCount > 0) loadMore()
    }

    fun loadMore() {
        val current = mutableState.value as? SuggestResults ?: return
        // Skip while a page is in flight or when no further page exists, so one token is never
        // requested twice.
        if (current.loadingMore || current.nextPageToken == null) return
        // Set before launching so a second call returns at the check above.
        mutableState.value = current.copy(loadingMore = true)
        viewModelScope.launch {
            val result = repository.search(current.query, current.searchType, current.nextPageToken)
            // Only append if this state is still the current one.
            val now = mutableState.value as? SuggestResults ?: return@launch
            // A new search, a new search type or an already appended page changes one of these, so
            // the stale result is dropped.
            if (now.query != current.query || now.searchType != current.searchType ||
                now.nextPageToken != current.nextPageToken) return@launch

            // items is rebuilt from the full list so the active filter also covers the new page.
            // On failure, items and token stay and loadingMore clears, so loadMore can retry the
            // same page.
            val next = when (result) {
                is SearchResult.Success -> now.copy(
                    allItems = now.allItems + result.page.items,
                    items = filterByContentType(now.allItems + result.page.items, now.activeFilter),
                    nextPageToken = result.page.nextPageToken,
                    loadingMore = false
                )
                else -> now.copy(loadingMore = false)
            }
            mutableState.value = next
        }
    }

    companion object {
        /** Filter accumulated allItems by the active content-type chip. */
        fun filterByContentType(all: List<SearchHitDto>, filter: YouTubeContentTypeDto): List<SearchHitDto> {
            if (filter == YouTubeContentTypeDto.ALL) return all
            // Compares against the enum constant's name, so contentType must match it exactly,
            // case included.
            return all.filter { it.contentType == filter.name }
        }

        /** Parse an "a=b&c=d" query string into a key-value map, URL-decoding the values. */
        fun parseQueryParams(queryString: String?): Map<String, String> {
            if (queryString.isNullOrBlank()) return emptyMap()
            return queryString.split("&").mapNotNull { pair ->
                val eq = pair.indexOf('=').takeIf { it >= 0 } ?: return@mapNotNull null
                val key = pair.substring(0, eq)
                val value = try {
                    // "q=a%20b" gives "a b"; '+' also decodes to a space.
                    URLDecoder.decode(pair.substring(eq + 1), "UTF-8")
                } catch (e: Exception) {
                    // A malformed escape such as "%zz" throws, so the raw text is kept.
                    pair.substring(eq + 1)
                }
                // With duplicate keys, toMap keeps the last value.
                key to value
            }.toMap()
        }
    }
}
