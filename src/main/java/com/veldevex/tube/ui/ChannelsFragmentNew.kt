package com.veldevex.tube.ui

import app.clicks.ClickDispatcher
import app.clicks.SwipeRefreshHandler
import app.me.ClickHandler
import app.me.InjectedFragmentBase
import app.ui.ChannelsFilterCoroutine
import app.ui.ContentListFactoryProducer
import app.ui.ContentListViewModel
import app.ui.SearchEditorActionListener
import app.ui.SearchTextWatcher
import app.home.SavedPlaylistItem

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.f_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.a0_2

import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.databinding.FragmentChannelsNewBinding
import com.veldevex.tube.play.R
import com.google.android.material.datepicker.p_2

import kotlinx.coroutines.launch

/**
 * Channels list; tablets get a grid instead of a single column.
 */
class ChannelsFragmentNew : InjectedFragmentBase(5) {

    val logger: p_2 = p_2("ChannelsFragmentNew")

    lateinit var contentService: ContentService
    lateinit var filterManager: FilterManager
    val viewModel: ContentListViewModel by viewModels(
        factoryProducer = ContentListFactoryProducer(this, 0)
    )

    var binding: FragmentChannelsNewBinding? = null
    lateinit var adapter: SavedPlaylistItem
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        // Drop every pending callback on the handler first, so none runs after the binding is
        // cleared below and touches a destroyed view.
        mainHandler.removeCallbacksAndMessages(null)
        logger.b()
        // Release the view binding; the fragment outlives its view, and code after this point must
        // treat binding as null.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentChannelsNewBinding.bind(view)
        // A new adapter is made each time the view is created, so it never holds on to an old
        // view.
        adapter = SavedPlaylistItem(f_2(this, 17))

        binding?.recyclerView?.apply {
            layoutManager = if (requireContext().resources.getBoolean(R.bool.is_tablet)) {
                // The span is clamped to 2..4: a resource value of 6 gives 4, and 1 gives 2.
                val span = resources.getInteger(R.integer.grid_span_count_default).coerceIn(2, 4)
                GridLayoutManager(requireContext(), span)
            } else {
                LinearLayoutManager(requireContext())
            }
            adapter = this@ChannelsFragmentNew.adapter
            j(a0_2(this@ChannelsFragmentNew, 3))
        }

        binding?.swipeRefresh?.setOnRefreshListener(SwipeRefreshHandler(this, 22))
        binding?.let { b ->
            val searchEdit = b.searchEditText
            val clearBtn = b.searchClearButton
            searchEdit.addTextChangedListener(SearchTextWatcher(clearBtn, this, 0))
            searchEdit.setOnEditorActionListener(SearchEditorActionListener(this, searchEdit, 0))
            clearBtn.setOnClickListener(ClickHandler(this, searchEdit, 9))
        }

        // Both coroutines run in the view lifecycle scope, so they stop when the view is destroyed
        // and restart with the next view.
        viewLifecycleOwner.lifecycleScope.launch(block = ChannelsFilterCoroutine(this, null, 0))
        viewLifecycleOwner.lifecycleScope.launch(block = ChannelsFilterCoroutine(this, null, 1))

        binding?.categoriesFab?.setOnClickListener(ClickDispatcher(this, 20))
    }

}
