/*
 * Builds a channel list screen from a view that already exists. onViewCreated binds the layout,
 * chooses a grid on tablets or a single column elsewhere, and connects the adapter,
 * pull-to-refresh, search field, clear button and categories button. It also starts two filter
 * coroutines that end with the view. Filter changes reach onFilterStateChanged, which updates the
 * chip and hands the state to the view model. The binding lives only from onViewCreated to
 * onDestroyView, so every use of it tolerates null.
 */
package com.veldevex.tube.ui

import app.clicks.ClickDispatcher
import app.me.ClickHandler
import app.clicks.MultiTargetHandler
import app.me.InjectedFragmentBase
import app.ui.ChannelsCallback
import app.ui.ChannelsFilterCoroutine
import app.ui.ContentListViewModel
import app.ui.LoadMoreScrollListener
import app.ui.SearchEditorActionListener
import app.ui.SearchTextWatcher
import app.ui.bindFilterChip
import app.ui.openContentItem
import app.home.ChannelAdapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.databinding.FragmentChannelsNewBinding
import com.veldevex.tube.play.R

import kotlinx.coroutines.launch

/**
 * Channels list; tablets get a grid instead of a single column.
 */
class ChannelsFragmentNew : InjectedFragmentBase(5) {

    /**
     * Assigned from outside this class; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentService: ContentService
    lateinit var filterManager: FilterManager
    /**
     * Created lazily on first access. The factory is the result of ChannelsCallback cast to
     * ViewModelProvider.Factory, so a result of any other type throws ClassCastException.
     */
    val viewModel: ContentListViewModel by viewModels(
        factoryProducer = { ChannelsCallback(this, 0).invoke() as ViewModelProvider.Factory }
    )

    /**
     * Null outside the view's lifetime, so callbacks that arrive after teardown fall through the
     * safe calls instead of touching a destroyed view.
     */
    var binding: FragmentChannelsNewBinding? = null
    lateinit var adapter: ChannelAdapter
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    /** Loads the next page near the end of the list; reset by a new search. */
    @JvmField val searchController = LoadMoreScrollListener(
        ChannelsCallback(this, 2), ChannelsCallback(this, 3), ChannelsCallback(this, 4)
    )

    /**
     * Clears queued handler work first, so nothing posted earlier runs after binding is set to
     * null.
     */
    override fun onDestroyView() {
        // A null token removes every pending callback and message on this handler.
        mainHandler.removeCallbacksAndMessages(null)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentChannelsNewBinding.bind(view)
        // A new adapter is built for each view, and a tapped channel is passed to openContentItem.
        adapter = ChannelAdapter { channel -> openContentItem(channel) }

        binding?.recyclerView?.apply {
            layoutManager = if (requireContext().resources.getBoolean(R.bool.is_tablet)) {
                // The span is clamped, so a resource value of 6 gives 4, 1 gives 2 and 3 stays 3.
                val span = resources.getInteger(R.integer.grid_span_count_default).coerceIn(2, 4)
                GridLayoutManager(requireContext(), span)
            } else {
                LinearLayoutManager(requireContext())
            }
            // The label is needed because inside apply, plain adapter would name
            // RecyclerView.adapter.
            adapter = this@ChannelsFragmentNew.adapter
            // The listener is a field, so the same instance is added to each new RecyclerView when
            // the view is recreated.
            addOnScrollListener(searchController)
        }

        binding?.swipeRefresh?.setOnRefreshListener(MultiTargetHandler(this, 22))
        binding?.let { b ->
            val searchEdit = b.searchEditText
            val clearBtn = b.searchClearButton
            searchEdit.addTextChangedListener(SearchTextWatcher(clearBtn, this, 0))
            searchEdit.setOnEditorActionListener(SearchEditorActionListener(this, searchEdit, 0))
            clearBtn.setOnClickListener(ClickHandler(this, searchEdit, 9))
        }

        // Both coroutines run in the view lifecycle scope, are cancelled when the view is
        // destroyed and run in no fixed order relative to each other.
        viewLifecycleOwner.lifecycleScope.launch { ChannelsFilterCoroutine(this@ChannelsFragmentNew, 0).invokeSuspend() }
        viewLifecycleOwner.lifecycleScope.launch { ChannelsFilterCoroutine(this@ChannelsFragmentNew, 1).invokeSuspend() }

        binding?.categoriesFab?.setOnClickListener(ClickDispatcher(this, 20))
    }

    /** Shows the category filter on the chip and narrows the list to it. */
    fun onFilterStateChanged(filterState: FilterState) {
        bindFilterChip(binding?.filterChip, filterState.category, filterState.categoryName) {
            ChannelsCallback(this, 1).invoke()
        }
        // Runs even when binding is null, so the view model still takes the new filter without a
        // view.
        viewModel.setFilter(filterState)
    }

}
