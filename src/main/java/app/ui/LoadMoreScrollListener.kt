package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks a list screen for its next page when the list is scrolled down to its last few rows.
 * [isViewActive], [canLoadMore] and [loadMore] are the screen's callbacks (kinds 2, 3 and 4 of
 * ChannelsCallback, PlaylistsAction and VideosAction). One request is made per list length;
 * [reset] allows the next one at once, as after a new search.
 */
class LoadMoreScrollListener(
    private val isViewActive: () -> Any?,
    private val canLoadMore: () -> Any?,
    private val loadMore: () -> Any?,
) : RecyclerView.OnScrollListener() {

    private var requestedAtCount = -1

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        // GridLayoutManager is a LinearLayoutManager too.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = layoutManager.itemCount
        if (count == requestedAtCount) return
        if (layoutManager.findLastVisibleItemPosition() < count - THRESHOLD) return
        if (isViewActive() != true || canLoadMore() != true) return
        requestedAtCount = count
        loadMore()
    }

    fun reset() {
        requestedAtCount = -1
    }

    private companion object {
        const val THRESHOLD = 5
    }
}
