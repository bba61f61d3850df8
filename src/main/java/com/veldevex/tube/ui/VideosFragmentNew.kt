/*
 * Sets up a videos list whose behaviour is mostly wired through handler objects built from this
 * fragment and an index. onViewCreated builds the adapter and layout, attaches the load-more
 * listener and, when enabled, predictive prefetch. It then hooks up refresh, search input and the
 * clear button, and launches two collecting coroutines. onFilterStateChanged updates the filter
 * chip and hands the filter to the view model. onDestroyView clears pending main-thread work and
 * detaches prefetch before dropping the binding.
 */
package com.veldevex.tube.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.home.VideoGridAdapter
import app.me.ClickHandler
import app.clicks.MultiTargetHandler
import app.me.InjectedFragmentBase
import app.ui.ContentListViewModel
import app.ui.LoadMoreScrollListener
import app.ui.SearchEditorActionListener
import app.ui.SearchTextWatcher
import app.ui.VideosAction
import app.ui.VideosCollectSuspendLambda
import app.ui.VideosFragmentFunction
import app.ui.bindFilterChip

import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.databinding.FragmentSimpleListBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PredictivePrefetchController
import com.veldevex.tube.player.StreamPrefetchService

import kotlinx.coroutines.launch

/**
 * Videos list; tablets get a grid instead of a single column. Tapping a video opens the player.
 */
class VideosFragmentNew : InjectedFragmentBase(10) {

    lateinit var contentService: ContentService
    lateinit var prefetchService: StreamPrefetchService
    lateinit var featureFlags: PlaybackFeatureFlags
    lateinit var filterManager: FilterManager

    /**
     * The factory comes from a VideosAction call cast to ViewModelProvider.Factory; if it returns
     * anything else, the cast throws on first access to viewModel.
     */
    val viewModel: ContentListViewModel by viewModels(
        factoryProducer = { VideosAction(this, 0).invoke() as ViewModelProvider.Factory }
    )

    /**
     * Non-null only while the view exists.
     */
    var binding: FragmentSimpleListBinding? = null
    lateinit var adapter: VideoGridAdapter
    /**
     * Bound to the main looper; onDestroyView removes everything posted to it.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** Loads the next page near the end of the list; reset by a new search. */
    @JvmField val searchController = LoadMoreScrollListener(
        VideosAction(this, 2), VideosAction(this, 3), VideosAction(this, 4)
    )

    // Predictive prefetch controller, only set while the feature flag is on
    var prefetchController: PredictivePrefetchController? = null

    override fun onDestroyView() {
        // Passing null removes every pending callback and message on this handler, not a single
        // one.
        mainHandler.removeCallbacksAndMessages(null)
        prefetchController?.detach()
        prefetchController = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentSimpleListBinding.bind(view)
        binding = b
        adapter = VideoGridAdapter(VideosFragmentFunction(this, 1))

        b.recyclerView.apply {
            // Tablets get a grid with the configured span count clamped to 2..4, so a value of 6
            // gives 4 columns; phones get a single column.
            layoutManager = if (resources.getBoolean(R.bool.is_tablet)) {
                GridLayoutManager(requireContext(), resources.getInteger(R.integer.grid_span_count_default).coerceIn(2, 4))
            } else {
                LinearLayoutManager(requireContext())
            }
            adapter = this@VideosFragmentNew.adapter
            // The listener is a field created once per fragment, so the same instance is attached
            // to each new view's list.
            addOnScrollListener(searchController)
        }

        // Read once per view creation; the controller is only built while the flag is on.
        if (featureFlags.isPredictivePrefetchEnabled) {
            prefetchController = PredictivePrefetchController(
                prefetchService,
                viewLifecycleOwner.lifecycleScope,
                VideosFragmentFunction(this, 0)
            ).also { it.attach(b.recyclerView) }
        }

        b.swipeRefresh.setOnRefreshListener(MultiTargetHandler(this, 24))
        b.searchEditText.addTextChangedListener(SearchTextWatcher(b.searchClearButton, this, 2))
        b.searchEditText.setOnEditorActionListener(SearchEditorActionListener(this, b.searchEditText, 2))
        b.searchClearButton.setOnClickListener(ClickHandler(this, b.searchEditText, 15))

        // Two separate coroutines in the view lifecycle scope; both are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = VideosCollectSuspendLambda(this, 0))
        viewLifecycleOwner.lifecycleScope.launch(block = VideosCollectSuspendLambda(this, 1))
    }

    /** Shows the category filter on the chip and narrows the list to it. */
    fun onFilterStateChanged(filterState: FilterState) {
        // Passes null for the chip once the view is gone; the filter reaches the view model either
        // way.
        bindFilterChip(binding?.filterChip, filterState.category, filterState.categoryName) {
            VideosAction(this, 1).invoke()
        }
        viewModel.setFilter(filterState)
    }
}
