package app.ui

import android.util.Log
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.ui.VideosFragmentNew

class VideosAction(val fragment: VideosFragmentNew, val kind: Int) :
  () -> Any? {
  /**
   * The result type depends on kind: 0 builds the view model factory, 1 clears the category, 2 and 3 give
   * Booleans, others load more.
   */
  override fun invoke(): Any? =
    when (kind) {
      0 -> ContentViewModelFactory(fragment.contentService, ContentType.VIDEOS)
      1 -> {
        Log.d("VideosFragmentNew", "Clearing category filter")
        fragment.filterManager.setCategory(null)
      }
      2 -> fragment.binding != null && fragment.isAdded
      3 -> fragment.viewModel.canLoadMore()
      else -> fragment.viewModel.loadMore()
    }
}
