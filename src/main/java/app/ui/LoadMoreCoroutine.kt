/*
 * Loads the next featured page from a saved cursor. It appends the page to the view model's
 * accumulated items and republishes a copy of the full list.
 */
package app.ui

import android.util.Log
import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.model.ContentType
import kotlinx.coroutines.CancellationException

class LoadMoreCoroutine(
    private val viewModel: FeaturedListViewModel,
    private val cursor: String,
) {
    suspend fun load() {
        // The current items are published with the loading flag set, so the list stays visible
        // while the page is fetched.
        viewModel._uiState.value = FeaturedUiState.Loaded(viewModel.allItems.toList(), true)
        try {
            val currentFilterState = FilterState(viewModel.currentCategory())
            // Pages are 50 items across all types, filtered by the category in force at this
            // moment.
            val response = viewModel.contentService.fetchContent(
                ContentType.ALL,
                cursor,
                50,
                currentFilterState
            )
            val newItems = response.data
            viewModel.allItems.addAll(newItems)
            // The cursor becomes null when the response reports no next page.
            viewModel.nextCursor = response.pageInfo?.nextCursor

            viewModel._uiState.value = FeaturedUiState.Loaded(viewModel.allItems.toList(), false)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.e("FeaturedListViewModel", "Error loading more flat items, retaining cursor for retry", e)
            // On failure the cursor is left as it was, so a later load can retry from it.
            viewModel.isExhausted = false
            viewModel._uiState.value = FeaturedUiState.Loaded(viewModel.allItems.toList(), false)
        }
    }
}
