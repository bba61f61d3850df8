package com.veldevex.tube.ui

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

import app.home.HomeContentAdapter
import app.me.InjectedFragmentBase
import app.ui.FeaturedClickListener
import app.ui.FeaturedListClickHandler
import app.ui.FeaturedListViewModel
import app.ui.FeaturedUiState
import app.ui.LoadMoreScrollListener
import app.ui.openContentItem

import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.FragmentFeaturedListBinding
import com.veldevex.tube.player.StreamPrefetchService

import kotlinx.coroutines.launch

/**
 * Every item of one category (arguments `categoryId`, `categoryName`), reached by "see all" on a
 * home section.
 */
class FeaturedListFragment : InjectedFragmentBase(6) {

    lateinit var prefetchService: StreamPrefetchService

    val viewModel: FeaturedListViewModel by viewModels()

    var binding: FragmentFeaturedListBinding? = null

    override fun onDestroyView() {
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
        b.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        b.recyclerView.adapter = adapter
        b.recyclerView.addOnScrollListener(
            LoadMoreScrollListener({ binding != null }, viewModel::canLoadMore, viewModel::loadMore)
        )

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    b.progressBar.visibility = if (state is FeaturedUiState.Loading) View.VISIBLE else View.GONE
                    b.errorContainer.visibility = if (state is FeaturedUiState.Failed) View.VISIBLE else View.GONE
                    b.recyclerView.visibility = if (state is FeaturedUiState.Loaded) View.VISIBLE else View.GONE
                    b.loadingMoreIndicator.visibility =
                        if (state is FeaturedUiState.Loaded && state.isLoadingMore) View.VISIBLE else View.GONE
                    when (state) {
                        is FeaturedUiState.Loaded -> adapter.submitList(state.items)
                        is FeaturedUiState.Failed -> b.errorText.text = state.message
                        FeaturedUiState.Loading -> Unit
                    }
                }
            }
        }
    }

    /** Opens a tapped card; a video's streams start resolving while the player opens. */
    fun openItem(item: ContentItem) {
        if (item is ContentItem.Video) {
            prefetchService.triggerPrefetch(item.id, viewLifecycleOwner.lifecycleScope)
        }
        openContentItem(item)
    }
}
