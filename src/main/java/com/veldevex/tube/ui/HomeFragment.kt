/*
 * Sets up the home screen. It shows a vertical list of sections and, when the feature flag is on,
 * attaches a predictive prefetch controller to that list. It also wires click listeners, a scroll
 * listener, pull-to-refresh and two filter collectors. The binding is a local value that is handed
 * to the collectors and the posted layout task, so no field needs clearing on teardown. The
 * prefetch controller is created for each view and is detached and dropped in onDestroyView.
 */
package com.veldevex.tube.ui

import app.ui.HomeCallback
import app.ui.HomeClickListener
import app.ui.HomeFilterCollector
import app.ui.HomeLayoutTask
import app.ui.HomeScrollListener
import app.ui.HomeViewState
import app.home.HomeSectionAdapter

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.me.InjectedFragmentBase

import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.databinding.FragmentHomeNewBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PredictivePrefetchController
import com.veldevex.tube.player.StreamPrefetchService

import kotlinx.coroutines.launch

class HomeFragment : InjectedFragmentBase(7) {

    lateinit var filterManager: FilterManager

    // Stream prefetch service
    lateinit var prefetchService: StreamPrefetchService

    // Feature flags
    lateinit var featureFlags: PlaybackFeatureFlags

    // Predictive prefetch controller, only set while the feature flag is on
    var prefetchController: PredictivePrefetchController? = null

    val viewModel: HomeViewState by viewModels()

    lateinit var sectionAdapter: HomeSectionAdapter

    /**
     * Detaches before nulling the field. When the flag was off, the field is already null and the
     * safe call skips it.
     */
    override fun onDestroyView() {
        prefetchController?.detach()
        prefetchController = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentHomeNewBinding.bind(view)

        // The fragment is passed in twice, with different integer arguments, as the adapter's two
        // callbacks.
        val contentAdapter = HomeSectionAdapter(HomeCallback(this, 1), HomeCallback(this, 2))
        sectionAdapter = contentAdapter
        val recycler = binding.homeSectionsRecyclerView
        recycler.adapter = contentAdapter
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        // The list does no nested scrolling of its own; scrolling on this screen is observed
        // through homeScrollView's listener.
        recycler.isNestedScrollingEnabled = false

        // Attach predictive prefetch controller
        if (featureFlags.isPredictivePrefetchEnabled) {
            // Using the view lifecycle scope cancels the prefetch work when the view is destroyed.
            val prefetchScope = viewLifecycleOwner.lifecycleScope
            prefetchController = PredictivePrefetchController(
                prefetchService,
                prefetchScope,
                HomeCallback(this, 0)
            )
            prefetchController?.attach(recycler)
        }

        // Each button gets its own HomeClickListener instance, distinguished only by the integer
        // argument.
        binding.categoryPillCard.setOnClickListener(HomeClickListener(this, 0))

        binding.categoryClearButton.setOnClickListener(HomeClickListener(this, 1))

        binding.homeError.retryButton.setOnClickListener(HomeClickListener(this, 2))

        binding.searchButton.setOnClickListener(HomeClickListener(this, 3))

        binding.menuButton.setOnClickListener(HomeClickListener(this, 4))

        binding.homeScrollView.setOnScrollChangeListener(HomeScrollListener(this))
        binding.swipeRefresh.setColorSchemeResources(R.color.primary_green)
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        // The two collectors start in this order but then run concurrently, both ending with the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(block = HomeFilterCollector(this, binding, 3))
        viewLifecycleOwner.lifecycleScope.launch(block = HomeFilterCollector(this, binding, 1))

        // The task is queued to run on the main thread after the current work finishes, rather
        // than during onViewCreated.
        view.post(HomeLayoutTask(0, binding, this))
    }
}
