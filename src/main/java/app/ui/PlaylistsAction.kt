package app.ui

import android.util.Log
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.ui.PlaylistsFragmentNew

class PlaylistsAction(val fragment: PlaylistsFragmentNew, val kind: Int) :
  () -> Any? {
  /**
   * The result type depends on kind: 0 builds the view model factory, 1 clears the category, 2 and 3 give
   * Booleans, others load more.
   */
  override fun invoke(): Any? =
    when (kind) {
      0 -> ContentViewModelFactory(fragment.contentService, ContentType.PLAYLISTS)
      1 -> {
        Log.d("PlaylistsFragmentNew", "Clearing category filter")
        fragment.filterManager.setCategory(null)
      }
      2 -> fragment.binding != null && fragment.isAdded
      3 -> fragment.viewModel.canLoadMore()
      else -> fragment.viewModel.loadMore()
    }
}
