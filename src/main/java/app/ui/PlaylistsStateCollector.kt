/*
 * Draws playlist load results onto PlaylistsFragmentNew's binding. LoadingState only changes
 * indicators, chosen by load type. PagedSuccess keeps just the Playlist items, submits them to the
 * fragment's adapter and picks between the list and an empty message. Error keeps a list that is
 * already showing, or otherwise puts the error text into the empty-state view. All view writes go
 * through the nullable binding, so an emission that arrives while binding is null only logs. Once
 * the adapter commits a new list, the fragment's onListCommitted receives the playlists, the
 * state, the smallest screen width and the list view.
 */
package app.ui

import android.util.Log
import androidx.core.view.isVisible
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.PlaylistsFragmentNew
import kotlinx.coroutines.flow.FlowCollector

class PlaylistsStateCollector(
    private val playlistsFragment: PlaylistsFragmentNew
) : FlowCollector<LoadResult<ContentItem>> {

    override suspend fun emit(state: LoadResult<ContentItem>) {
        val f = playlistsFragment
        when (state) {
            is LoadingState -> {
                Log.d("PlaylistsFragmentNew", "Loading playlists (type=${state.type})...")
                when (state.type) {
                    // A first load hides the whole swipe-refresh container and shows the skeleton
                    // in its place. The spinner is cleared so it cannot appear once the container
                    // is shown again.
                    LoadType.INITIAL -> {
                        f.binding?.swipeRefresh?.isRefreshing = false
                        f.binding?.swipeRefresh?.isVisible = false
                        f.binding?.listSkeleton?.root?.isVisible = true
                        f.binding?.loadingMore?.isVisible = false
                        // Hide empty state during loading
                        f.binding?.emptyState?.isVisible = false
                    }
                    // A refresh only shows the pull spinner. It leaves the current list, skeleton
                    // and empty view exactly as they were.
                    LoadType.REFRESH -> {
                        f.binding?.swipeRefresh?.isRefreshing = true
                        f.binding?.loadingMore?.isVisible = false
                    }
                    // Paging uses the bottom indicator instead of the pull spinner.
                    LoadType.LOAD_MORE -> {
                        f.binding?.swipeRefresh?.isRefreshing = false
                        f.binding?.loadingMore?.isVisible = true
                    }
                }
            }
            is PagedSuccess -> {
                val isSearchMode = state.isSearchActive
                // Items that are not playlists are dropped, and the log, the adapter and the empty
                // check all use this filtered list. For example, items [Playlist, Video, Playlist]
                // give 2 playlists.
                val playlists: List<ContentItem.Playlist> = state.items.filterIsInstance<ContentItem.Playlist>()
                Log.d("PlaylistsFragmentNew", "Playlists loaded: ${playlists.size} items, hasMore=${state.hasMoreData}, search=$isSearchMode")

                f.binding?.let { b ->
                    b.listSkeleton.root.isVisible = false
                    b.swipeRefresh.isVisible = true
                    b.swipeRefresh.isRefreshing = false
                    // Pull-to-refresh is turned off while search is active and turned back on by
                    // the next non-search success.
                    b.swipeRefresh.isEnabled = !isSearchMode // Disable refresh during search
                    b.loadingMore.isVisible = false

                    // Show error message if pagination failed
                    state.paginationError?.let { error ->
                        com.google.android.material.snackbar.Snackbar.make(
                            b.root,
                            error.ifBlank { f.getString(R.string.list_error_title) },
                            com.google.android.material.snackbar.Snackbar.LENGTH_SHORT
                        ).show()
                    }

                    // The screen width is read now so the commit callback below receives the value
                    // from this emission.
                    val sw = f.resources.configuration.smallestScreenWidthDp
                    // Runs once the new list has been committed to the adapter
                    f.adapter.submitList(playlists) {
                        // This runs only after the adapter has committed the list, which can be
                        // later than the visibility changes below, since those apply at once.
                        f.onListCommitted(playlists, state, sw, b.recyclerView)
                    }

                    // Because the check uses the filtered list, a page holding only non-playlist
                    // items also shows the empty state.
                    if (playlists.isEmpty()) {
                        b.emptyState.isVisible = true
                        b.recyclerView.isVisible = false
                        // Update empty state message based on search mode
                        if (isSearchMode) {
                            // The search variant tells the user a query found nothing, while the
                            // other variant describes a library with no playlists.
                            b.emptyIcon.setImageResource(R.drawable.ic_search)
                            b.emptyTitle.text = f.getString(R.string.search_no_results)
                            b.emptySubtitle.text = f.getString(R.string.search_try_different_hint)
                        } else {
                            b.emptyIcon.setImageResource(R.drawable.ic_playlists)
                            b.emptyTitle.text = f.getString(R.string.playlists_empty_title)
                            b.emptySubtitle.text = f.getString(R.string.playlists_empty_subtitle)
                        }
                    } else {
                        b.emptyState.isVisible = false
                        b.recyclerView.isVisible = true
                    }
                }
            }
            is Error -> {
                // Both progress indicators are cleared whatever the adapter holds.
                f.binding?.swipeRefresh?.isRefreshing = false
                f.binding?.loadingMore?.isVisible = false
                // Check if we have cached content displayed
                if (f.adapter.currentList.isNotEmpty()) {
                    // Keep showing cached content
                    f.binding?.listSkeleton?.root?.isVisible = false
                    // With items already listed, only the container is re-shown. The empty view
                    // and the list keep the visibility an earlier emission gave them.
                    f.binding?.swipeRefresh?.isVisible = true
                } else {
                    // No cached content: the empty state shows the error in place of the skeleton
                    f.binding?.apply {
                        listSkeleton.root.isVisible = false
                        swipeRefresh.isVisible = true
                        emptyState.isVisible = true
                        recyclerView.isVisible = false
                        emptyIcon.setImageResource(R.drawable.ic_playlists)
                        emptyTitle.text = f.getString(R.string.list_error_title)
                        // The raw error message becomes the subtitle, under the generic error
                        // title.
                        emptySubtitle.text = state.message
                    }
                }
                // This log runs even when binding is null and every view update above was skipped.
                Log.e("PlaylistsFragmentNew", "Error loading playlists: ${state.message}")
            }
        }
    }
}
