/*
 * Draws Home screen flow emissions onto the fragment's view binding. The kind given at
 * construction decides how every emitted value is read: kind 0 treats it as a FilterState, and any
 * other kind treats it as a ContentState, so a value of the other type fails the cast. For content
 * states, each branch sets the skeleton, error, empty, list and load-more views together, so
 * exactly one main panel stays visible and no earlier state leaks through, and each branch stops
 * the swipe-refresh spinner. On success the sections go to the fragment's section adapter, and a
 * HomeLayoutTask is queued on the list view.
 */
package app.ui

import android.util.Log
import android.view.View
import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.databinding.FragmentHomeNewBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.HomeFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects Home screen state and updates the UI.
 *
 * Handles:
 * - Filter state: category chip text and its clear/expand icons
 * - Loading state: shows skeleton loaders
 * - Success state: populates RecyclerView with sections
 * - Error state: shows error UI
 * - Empty state: shows empty UI
 * - Loading more indicator visibility
 */
class HomeFeedCollector(
    private val kind: Int,
    private val binding: FragmentHomeNewBinding,
    private val homeFragment: HomeFragment,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(p1: Any?) {
        when (kind) {
            0 -> {
                // A kind-0 collector wired to any flow that emits something other than FilterState
                // throws ClassCastException here.
                val filterState = p1 as FilterState
                // Show clear button if a category is selected
                val hasCategory = filterState.category != null
                // A null categoryName falls back to the default filter label. The icons below are
                // driven by category instead, not by the name.
                binding.categoryChip.text = filterState.categoryName ?: homeFragment.getString(R.string.filter_category)
                // The clear button and the expand icon are exclusive. With a category selected,
                // only the clear button shows; with none, only the expand icon shows.
                binding.categoryClearButton.visibility = if (hasCategory) View.VISIBLE else View.GONE
                binding.categoryExpandIcon.visibility = if (hasCategory) View.GONE else View.VISIBLE
            }
            else -> {
                val state = p1 as ContentState
                val loadingMore = binding.loadingMoreIndicator
                val recyclerView = binding.homeSectionsRecyclerView
                val empty = binding.homeEmpty
                val error = binding.homeError
                val skeleton = binding.homeSkeleton
                val swipeRefresh = binding.swipeRefresh

                // Each of the four branches writes all five visibilities. A new branch must do the
                // same, or views left over from the previous state stay on screen.
                when (state) {
                    is EmptyState -> {
                        Log.d("HomeFragment", "Loading home feed...")
                        swipeRefresh.isRefreshing = false
                        // EmptyState shows the skeleton loader, not the empty view. The empty view
                        // is used by IdleState below.
                        skeleton.root.visibility = View.VISIBLE
                        error.root.visibility = View.GONE
                        empty.root.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        loadingMore.visibility = View.GONE
                    }
                    is IdleState -> {
                        Log.d("HomeFragment", "Home feed empty")
                        swipeRefresh.isRefreshing = false
                        skeleton.root.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        error.root.visibility = View.GONE
                        empty.root.visibility = View.VISIBLE
                        empty.emptyMessage.setText(R.string.home_empty_content)
                        loadingMore.visibility = View.GONE
                    }
                    is SuccessState -> {
                        val sections = state.sections
                        Log.d("HomeFragment", "Home feed loaded: ${sections.size} sections")
                        swipeRefresh.isRefreshing = false
                        skeleton.root.visibility = View.GONE
                        error.root.visibility = View.GONE
                        empty.root.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                        // The load-more indicator is the only view whose visibility comes from the
                        // state itself. It shows alongside the visible list while isLoadingMore is
                        // true.
                        loadingMore.visibility = if (state.isLoadingMore) View.VISIBLE else View.GONE
                        homeFragment.sectionAdapter.submitList(sections)
                        // View.post queues the task on the UI thread's message queue, so it runs
                        // after this emit returns rather than inside it.
                        recyclerView.post(HomeLayoutTask(1, binding, homeFragment))
                    }
                    is ErrorState -> {
                        Log.e("HomeFragment", "Error loading home feed: ${state.message}")
                        swipeRefresh.isRefreshing = false
                        skeleton.root.visibility = View.GONE
                        recyclerView.visibility = View.GONE
                        empty.root.visibility = View.GONE
                        error.root.visibility = View.VISIBLE
                        loadingMore.visibility = View.GONE
                    }
                }
            }
        }
    }
}
