/*
 * Binds one category screen to FeaturedListViewModel. onViewCreated builds both adapters up front,
 * and while the view is at least started, each uiState emission toggles the progress, error and
 * list views. The same emission also switches the RecyclerView between a two-column grid of cards
 * and a vertical list of sections. Switching between the two shapes only swaps which adapter and
 * layout manager the RecyclerView holds. The binding lives in a nullable field that onDestroyView
 * clears, and the load-more listener is handed a check on that field. Tapping a video card starts
 * a stream prefetch before the item is opened.
 */
package com.veldevex.tube.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.home.HomeContentAdapter
import app.home.HomeSectionAdapter
import app.me.InjectedFragmentBase
import app.ui.FeaturedClickListener
import app.ui.FeaturedListClickHandler
import app.ui.FeaturedListError
import app.ui.FeaturedListLoading
import app.ui.FeaturedListSections
import app.ui.FeaturedListViewModel
import app.ui.FeaturedUiState
import app.ui.LoadMoreScrollListener
import app.ui.openContentItem

import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.FragmentFeaturedListBinding
import com.veldevex.tube.player.StreamPrefetchService

import kotlinx.coroutines.launch

/**
 * One category (arguments `categoryId`, `categoryName`), reached by "see all" on a home section:
 * the sections of its subcategories, or every item of it.
 */
class FeaturedListFragment : InjectedFragmentBase(6) {

    /**
     * Has no initializer here; reading it in openItem before it is set throws.
     */
    lateinit var prefetchService: StreamPrefetchService

    val viewModel: FeaturedListViewModel by viewModels()

    /**
     * Non-null only between onViewCreated and onDestroyView; the load-more listener's first
     * argument tests exactly this.
     */
    var binding: FragmentFeaturedListBinding? = null

    override fun onDestroyView() {
        // From here on, the lambda given to LoadMoreScrollListener returns false.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentFeaturedListBinding.bind(view)
        binding = b
        b.toolbar.title = arguments?.getString("categoryName")
        b.toolbar.setNavigationOnClickListener(FeaturedClickListener(this, 1))
        b.retryButton.setOnClickListener(FeaturedClickListener(this, 0))

        val adapter = HomeContentAdapter(FeaturedListClickHandler(this, 0))
        val sectionAdapter = HomeSectionAdapter(FeaturedListClickHandler(this, 1), FeaturedListClickHandler(this, 2))
        // The view model's canLoadMore and loadMore are passed as function references, so each
        // scroll reads their current values, not a snapshot.
        val loadMoreListener = LoadMoreScrollListener({ binding != null }, viewModel::canLoadMore, viewModel::loadMore)
        b.recyclerView.addOnScrollListener(loadMoreListener)

        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts it
        // again when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    b.progressBar.visibility = if (state is FeaturedListLoading) View.VISIBLE else View.GONE
                    b.errorContainer.visibility = if (state is FeaturedListError) View.VISIBLE else View.GONE
                    // The list shows for both Loaded and Sections; the loading and error states
                    // hide it.
                    b.recyclerView.visibility =
                        if (state is FeaturedUiState.Loaded || state is FeaturedListSections) View.VISIBLE else View.GONE
                    // Either list shape can carry isLoadingMore; any other state hides the
                    // indicator.
                    b.loadingMoreIndicator.visibility = if ((state as? FeaturedUiState.Loaded)?.isLoadingMore == true ||
                        (state as? FeaturedListSections)?.isLoadingMore == true) View.VISIBLE else View.GONE
                    when (state) {
                        is FeaturedUiState.Loaded -> {
                            // Cards in a grid; sections one under another, each a row of cards.
                            if (b.recyclerView.adapter !== adapter) {
                                // A new layout manager is set only when the adapter changes, so
                                // repeated Loaded emissions keep the existing grid and its scroll
                                // position.
                                b.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
                                b.recyclerView.adapter = adapter
                            }
                            adapter.submitList(state.items)
                            // A failed next page leaves the list as long as before; the next
                            // scroll down asks for it again.
                            if (!state.isLoadingMore) loadMoreListener.reset()
                        }
                        is FeaturedListSections -> {
                            // Same check for sections: coming from Loaded replaces the grid with a
                            // single vertical column.
                            if (b.recyclerView.adapter !== sectionAdapter) {
                                b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                                b.recyclerView.adapter = sectionAdapter
                            }
                            sectionAdapter.submitList(state.sections)
                        }
                        is FeaturedListError -> b.errorText.text = state.message
                        // Loading needs nothing beyond the progress bar set above.
                        FeaturedListLoading -> Unit
                    }
                }
            }
        }
    }

    /** Opens a tapped card; a video's streams start resolving while the player opens. */
    fun openItem(item: ContentItem) {
        // Other item kinds open without a prefetch.
        if (item is ContentItem.Video) {
            // The scope is the view's lifecycle scope, which is cancelled when this view is
            // destroyed.
            prefetchService.triggerPrefetch(item.id, viewLifecycleOwner.lifecycleScope)
        }
        // Runs after the prefetch is started, so resolving overlaps with opening the item.
        openContentItem(item)
    }
}
