/*
 * Runs one search at a time and publishes its outcome through a state flow that screens observe.
 */
package app.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.data.source.ContentService
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Search results over all content types, unfiltered by category. [contentFlow] holds
 * InitialFeedState, a [LoadingState], a [PagedSuccess] or an [Error].
 */
class FeedViewModel(
    private val contentService: ContentService,
) : ViewModel() {
    private val contentState: MutableStateFlow<Any> = MutableStateFlow(InitialFeedState)
    val contentFlow: StateFlow<Any> = contentState.asStateFlow()
    private var searchJob: Job? = null

    /** Searches [query]; a blank query goes back to the initial state. */
    fun search(query: String) {
        // Cancelling the previous job first keeps a slower earlier search from overwriting a newer
        // result or the reset for a blank query.
        searchJob?.cancel()
        if (query.isBlank()) {
            contentState.value = InitialFeedState
            return
        }
        contentState.value = LoadingState(LoadType.INITIAL)
        searchJob = viewModelScope.launch {
            contentState.value = try {
                // Requests a first page of 20 items across all types, with no category filter. The
                // query is trimmed, so surrounding spaces do not change the request.
                val response = contentService.fetchContent(ContentType.ALL, null, 20, FilterState(null), query.trim())
                // More pages count as available only when the response has a next cursor. Missing
                // page info counts as none.
                PagedSuccess(response.data, response.pageInfo?.nextCursor != null, null, true)
            } catch (e: Exception) {
                // A superseded search ends quietly instead of showing an error. Other failures
                // become Error with their message, or an empty one if the exception has none.
                if (e is CancellationException) throw e
                Log.e("FeedViewModel", "Search failed", e)
                Error(e.message ?: "")
            }
        }
    }
}
