package app.me

import android.util.Log

import app.ui.FeaturedListError
import app.ui.FeaturedListLoading
import app.ui.FeaturedListSections
import app.ui.FeaturedListViewModel

import java.util.concurrent.CancellationException

/**
 * Coroutine bodies for filling a week of the Me feed and for probing the home feed on the
 * Featured list screen.
 *
 * The probe shows sections when the home feed returns at least one section whose category differs
 * from the screen's category; otherwise, or on error, it falls back to the flat list.
 */
class FeaturedSectionsLoader {
  suspend fun fillWeek(viewModel: MeViewModel, phase: Int) {
    val feed = viewModel.feed
    feed.fillWeekIfNeeded(phase)
  }

  suspend fun loadSections(viewModel: FeaturedListViewModel) {
    // Loading is shown before the fetch and is replaced by sections, the flat list, or an error.
    viewModel.state.value = FeaturedListLoading

    var shouldFallback = false
    try {
      val result = viewModel.contentService.fetchHomeFeed(null, 10, 20, viewModel.categoryId)

      // all() is true for an empty list, so an empty feed also falls back.
      if (result.sections.all { it.categoryId == viewModel.categoryId }) {
        shouldFallback = true
      } else {
        // Success - we have sections
        viewModel.sections.addAll(result.sections)
        viewModel.nextCursor = result.nextCursor

        Log.d(
          "FeaturedListViewModel",
          "Sections mode: ${viewModel.sections.size} sections, hasMore=${viewModel.nextCursor != null}",
        )

        // Update state with sections
        viewModel.state.value = FeaturedListSections(viewModel.sections.toList(), false)
        return
      }
    } catch (e: Exception) {
      // Cancellation is rethrown so a cancelled coroutine does not fall back to the flat list.
      if (e is CancellationException) throw e
      Log.e("FeaturedListViewModel", "Error probing home feed for category ${viewModel.categoryId}, falling back to flat list", e)
      shouldFallback = true
    }

    if (shouldFallback) {
      try {
        viewModel.loadFlatList()
      } catch (e: Exception) {
        if (e is CancellationException) throw e
        // A null message is shown as "Unknown error".
        val errorMessage = e.message ?: "Unknown error"
        viewModel.state.value = FeaturedListError(errorMessage)
      }
    }
  }
}
