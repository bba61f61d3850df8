/*
 * Turns each loading, success or error state of the channel list into view changes on the
 * fragment's binding and adapter. Every branch goes through the nullable binding, so a state
 * arriving while the fragment has no views changes no views. Loading states choose between the
 * full-screen skeleton, the pull-to-refresh spinner and the footer loader. Success hands the
 * channels to the adapter and shows either the list or an empty state. Errors show an error empty
 * state or leave the current list in place.
 */
package app.ui

import android.util.Log
import androidx.core.view.isVisible
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.ChannelsFragmentNew
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders each [LoadResult] into the views of [ChannelsFragmentNew].
 */
class ChannelsStateCollector(val fragment: ChannelsFragmentNew) : FlowCollector<LoadResult<ContentItem>> {
    override suspend fun emit(value: LoadResult<ContentItem>) {
        when (value) {
            is LoadingState -> {
                Log.d("ChannelsFragmentNew", "Loading channels (type=${value.type})...")
                when (value.type) {
                    // First load: the skeleton stands in for the whole list, so the refresh
                    // container is hidden and its spinner stopped.
                    LoadType.INITIAL -> {
                        fragment.binding?.swipeRefresh?.isRefreshing = false
                        fragment.binding?.swipeRefresh?.isVisible = false
                        fragment.binding?.listSkeleton?.root?.isVisible = true
                        fragment.binding?.loadingMore?.isVisible = false
                        fragment.binding?.emptyState?.isVisible = false
                    }
                    // Refresh keeps the current list on screen and shows only the pull-to-refresh
                    // spinner.
                    LoadType.REFRESH -> {
                        fragment.binding?.swipeRefresh?.isRefreshing = true
                        fragment.binding?.loadingMore?.isVisible = false
                        fragment.binding?.emptyState?.isVisible = false
                    }
                    // Load-more leaves the list and the empty state as they are and shows only the
                    // footer loader.
                    LoadType.LOAD_MORE -> {
                        fragment.binding?.swipeRefresh?.isRefreshing = false
                        fragment.binding?.loadingMore?.isVisible = true
                    }
                }
            }
            is PagedSuccess -> {
                val isSearch = value.isSearchActive
                val hasMore = value.hasMoreData
                // Only Channel items are shown and other ContentItem types are dropped: a page of
                // 5 items with 2 channels shows 2 rows, and a page with no channels takes the
                // empty branch below.
                val channels = value.items.filterIsInstance<ContentItem.Channel>()
                Log.d("ChannelsFragmentNew", "Channels loaded: ${channels.size} items, hasMore=$hasMore, search=$isSearch")

                fragment.binding?.let { binding ->
                    val emptySubtitle = binding.emptySubtitle
                    val emptyTitle = binding.emptyTitle
                    val emptyIcon = binding.emptyIcon
                    val emptyState = binding.emptyState
                    val recyclerView = binding.recyclerView
                    val swipeRefresh = binding.swipeRefresh

                    // Whatever state came before, a success stops every loading indicator and
                    // brings the list container back.
                    binding.listSkeleton.root.isVisible = false
                    swipeRefresh.isVisible = true
                    swipeRefresh.isRefreshing = false
                    swipeRefresh.isEnabled = !isSearch // Disable pull-to-refresh while search is active
                    binding.loadingMore.isVisible = false

                    // A null error shows no snackbar; a blank message such as "" or "  " falls
                    // back to the generic list error title, so the snackbar never shows empty
                    // text.
                    value.paginationError?.let { error ->
                        val msg = if (error.isBlank()) fragment.getString(R.string.list_error_title) else error
                        Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
                    }

                    // Read once here, only for the commit log line.
                    val smallestScreenWidthDp = fragment.resources.configuration.smallestScreenWidthDp

                    // The callback runs after the adapter commits the diff, which can be after the
                    // fragment's view is gone, hence the view check; decorations are invalidated
                    // so they are recomputed for the new rows.
                    fragment.adapter.submitList(channels) {
                        if (fragment.view == null) return@submitList
                        Log.d(
                            "ChannelsFragmentNew",
                            "Channels committed: ${channels.size} items, sw=${smallestScreenWidthDp}dp, hasMore=${value.hasMoreData}"
                        )
                        recyclerView.invalidateItemDecorations()
                    }

                    // The empty check uses the filtered channels, not the adapter's list, which
                    // may not have committed yet.
                    if (channels.isEmpty()) {
                        emptyState.isVisible = true
                        recyclerView.isVisible = false

                        // Search results get the search icon and a try-different hint; otherwise
                        // the channel empty texts are used.
                        if (isSearch) {
                            emptyIcon.setImageResource(R.drawable.ic_search)
                            emptyTitle.text = fragment.getString(R.string.search_no_results)
                            emptySubtitle.text = fragment.getString(R.string.search_try_different_hint)
                        } else {
                            emptyIcon.setImageResource(R.drawable.ic_channels)
                            emptyTitle.text = fragment.getString(R.string.channels_empty_title)
                            emptySubtitle.text = fragment.getString(R.string.channels_empty_subtitle)
                        }
                    } else {
                        emptyState.isVisible = false
                        recyclerView.isVisible = true
                    }
                }
            }
            is Error -> {
                // With items loaded, the error is only logged and the list stays on screen.
                fragment.binding?.swipeRefresh?.isRefreshing = false
                fragment.binding?.loadingMore?.isVisible = false
                // Hidden first so that the branch below alone decides whether the empty state
                // reappears.
                fragment.binding?.emptyState?.isVisible = false
                // With nothing loaded yet, the empty state shows the error in place of the skeleton
                if (fragment.adapter.currentList.isEmpty()) {
                    fragment.binding?.apply {
                        listSkeleton.root.isVisible = false
                        swipeRefresh.isVisible = true
                        emptyState.isVisible = true
                        recyclerView.isVisible = false
                        emptyIcon.setImageResource(R.drawable.ic_channels)
                        emptyTitle.text = fragment.getString(R.string.list_error_title)
                        // The error message goes into the subtitle under a fixed error title.
                        emptySubtitle.text = value.message
                    }
                } else {
                    // The skeleton is dropped and the container shown even here, since an error
                    // can follow an INITIAL load that hid the container over an existing list.
                    fragment.binding?.listSkeleton?.root?.isVisible = false
                    fragment.binding?.swipeRefresh?.isVisible = true
                }
                Log.e("ChannelsFragmentNew", "Error loading channels: ${value.message}")
            }
        }
    }
}
