/*
 * Turns each LoadResult for the Videos screen into view changes on the fragment's binding. Loading
 * states switch the skeleton and spinners by load type, successes show only the Video items, and
 * errors fill the empty state or show a snackbar depending on whether the adapter already holds
 * items. Every view change goes through binding?.apply, so emissions that arrive while the binding
 * is null change no views, but they are still logged.
 */
package app.ui

import android.util.Log
import android.view.View
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.VideosFragmentNew
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the videos UI state and updates the Videos screen UI.
 */
class VideosStateCollector(
    val videosFragment: VideosFragmentNew
) : FlowCollector<LoadResult<ContentItem>> {

    override suspend fun emit(value: LoadResult<ContentItem>) {
        when (value) {
            is LoadingState -> {
                Log.d("VideosFragmentNew", "Loading videos (type=${value.type})...")
                when (value.type) {
                    // A first load hides the whole swipe container and shows the skeleton, so no
                    // stale list or empty state stays visible.
                    LoadType.INITIAL -> {
                        videosFragment.binding?.apply {
                            swipeRefresh.isRefreshing = false
                            swipeRefresh.visibility = View.GONE
                            listSkeleton.root.visibility = View.VISIBLE
                            loadingMore.visibility = View.GONE
                            emptyState.visibility = View.GONE
                        }
                    }
                    // Paging leaves the current list in place and only turns on the footer
                    // spinner.
                    LoadType.LOAD_MORE -> {
                        videosFragment.binding?.apply {
                            swipeRefresh.isRefreshing = false
                            loadingMore.visibility = View.VISIBLE
                        }
                    }
                    // A refresh uses the pull-to-refresh spinner instead of the footer, and the
                    // list stays as it is until the success arrives.
                    LoadType.REFRESH -> {
                        videosFragment.binding?.apply {
                            swipeRefresh.isRefreshing = true
                            loadingMore.visibility = View.GONE
                            emptyState.visibility = View.GONE
                        }
                    }
                }
            }
            is PagedSuccess -> {
                val isSearchLoad = value.isSearchActive
                // Non-Video items are dropped here, so the logged count, the submitted list and
                // the empty check all count only videos. A page that holds only other item types
                // shows the empty state.
                val videoItems = value.items.filterIsInstance<ContentItem.Video>()
                Log.d(
                    "VideosFragmentNew",
                    "Videos loaded: ${videoItems.size} items, hasMore=${value.hasMoreData}, search=$isSearchLoad"
                )
                videosFragment.binding?.apply {
                    listSkeleton.root.visibility = View.GONE
                    swipeRefresh.visibility = View.VISIBLE
                    swipeRefresh.isRefreshing = false
                    // Pull-to-refresh is off while a search result is shown, and the next
                    // non-search success turns it back on.
                    swipeRefresh.isEnabled = !isSearchLoad
                    loadingMore.visibility = View.GONE

                    // A failure on a later page is reported by snackbar and the loaded items are
                    // kept. A blank message falls back to the generic error title.
                    value.paginationError?.let { error ->
                        Snackbar.make(
                            root,
                            error.ifBlank { videosFragment.getString(R.string.list_error_title) },
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }

                    // bindGridSpans runs in the submitList commit callback, so it applies the
                    // spans after the adapter holds the new list.
                    val screenWidth = videosFragment.resources.configuration.smallestScreenWidthDp
                    videosFragment.adapter.submitList(videoItems) {
                        videosFragment.adapter.bindGridSpans(
                            recyclerView,
                            screenWidth
                        )
                    }

                    // The load's search flag picks the empty text: a search gets a no-results
                    // hint, and a plain load gets the videos-empty wording.
                    if (videoItems.isEmpty()) {
                        emptyState.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        if (isSearchLoad) {
                            emptyIcon.setImageResource(R.drawable.ic_search)
                            emptyTitle.text = videosFragment.getString(R.string.search_no_results)
                            emptySubtitle.text =
                                videosFragment.getString(R.string.search_try_different_hint)
                        } else {
                            emptyIcon.setImageResource(R.drawable.ic_videos)
                            emptyTitle.text = videosFragment.getString(R.string.videos_empty_title)
                            emptySubtitle.text =
                                videosFragment.getString(R.string.videos_empty_subtitle)
                        }
                    } else {
                        emptyState.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    }
                }
            }
            is Error -> {
                // Both error paths stop the refresh and footer spinners, because either one may be
                // running when the failure arrives.
                videosFragment.binding?.apply {
                    swipeRefresh.isRefreshing = false
                    loadingMore.visibility = View.GONE
                    // With nothing loaded, the error replaces the skeleton with the empty state
                    // showing the error; with items loaded, the list stays and a snackbar reports
                    // the error.
                    if (videosFragment.adapter.currentList.isEmpty()) {
                        listSkeleton.root.visibility = View.GONE
                        swipeRefresh.visibility = View.VISIBLE
                        emptyState.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                        emptyIcon.setImageResource(R.drawable.ic_videos)
                        emptyTitle.text = videosFragment.getString(R.string.list_error_title)
                        emptySubtitle.text = value.message
                    } else {
                        // These views are reset here too, because an INITIAL loading state may
                        // have hidden the list even though the adapter still holds items.
                        listSkeleton.root.visibility = View.GONE
                        swipeRefresh.visibility = View.VISIBLE
                        emptyState.visibility = View.GONE
                        Snackbar.make(
                            root,
                            value.message.ifBlank {
                                videosFragment.getString(R.string.list_error_title)
                            },
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
                Log.e("VideosFragmentNew", "Error loading videos: ${value.message}")
            }
        }
    }
}
