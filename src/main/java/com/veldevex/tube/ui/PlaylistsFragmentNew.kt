package com.veldevex.tube.ui

import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.home.PlaylistAdapter
import app.me.ClickHandler
import app.clicks.MultiTargetHandler
import app.me.InjectedFragmentBase
import app.ui.ContentListViewModel
import app.ui.LoadMoreScrollListener
import app.ui.PagedSuccess
import app.ui.PlaylistsAction
import app.ui.PlaylistsCollector
import app.ui.SearchEditorActionListener
import app.ui.SearchTextWatcher

import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.databinding.FragmentSimpleListBinding
import com.veldevex.tube.play.R

import kotlinx.coroutines.launch

/**
 * Displays a list of playlists, as a grid on tablets and as a list otherwise.
 */
class PlaylistsFragmentNew : InjectedFragmentBase(8) {

    /**
     * The factory runs lazily on first access of viewModel, which happens in onViewCreated after
     * contentService has been injected.
     */
    val viewModel: ContentListViewModel by viewModels(
        factoryProducer = { PlaylistsAction(this, 0).invoke() as ViewModelProvider.Factory }
    )

    /**
     * Null while no view exists, so late callbacks and collectors that use binding?. do nothing
     * instead of touching destroyed views.
     */
    var binding: FragmentSimpleListBinding? = null
    lateinit var adapter: PlaylistAdapter
    @JvmField val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    /** Loads the next page near the end of the list; reset by a new search. */
    @JvmField val searchController = LoadMoreScrollListener(
        PlaylistsAction(this, 2), PlaylistsAction(this, 3), PlaylistsAction(this, 4)
    )

    lateinit var contentService: ContentService
    lateinit var filterManager: FilterManager

    override fun onDestroyView() {
        // Drop pending mainHandler posts so nothing runs after the view is destroyed
        mainHandler.removeCallbacksAndMessages(null)
        // The fragment can outlive its view, so the binding is released here to avoid holding the
        // old view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSimpleListBinding.bind(view)

        adapter = PlaylistAdapter { playlist -> openPlaylist(playlist.id) }

        binding?.let {
            it.recyclerView.apply {
                val isTablet = requireContext().resources.getBoolean(R.bool.is_tablet)
                layoutManager = if (isTablet) {
                    val spanCount = resources.getInteger(R.integer.grid_span_count_default)
                    // The resource value is clamped to the range 2 to 4, so a value of 6 gives 4
                    // columns and a value of 1 gives 2.
                    GridLayoutManager(requireContext(), spanCount.coerceIn(2, 4))
                } else {
                    LinearLayoutManager(requireContext())
                }
                adapter = this@PlaylistsFragmentNew.adapter
                // Ask for the next page once the end of the list is near
                addOnScrollListener(searchController)
            }

            it.swipeRefresh.setOnRefreshListener(MultiTargetHandler(this, 23))

            val searchEditText = it.searchEditText
            val searchClearButton = it.searchClearButton
            // Typing runs the search 300 ms after the last change; the search key runs it at once.
            searchEditText.addTextChangedListener(SearchTextWatcher(searchClearButton, this, 1))
            searchEditText.setOnEditorActionListener(SearchEditorActionListener(this, searchEditText, 1))
            searchClearButton.setOnClickListener(ClickHandler(this, searchEditText, 11))
        }

        // collect never returns, so each flow needs its own coroutine. Collection stops below
        // STARTED and restarts on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PlaylistsCollector(this@PlaylistsFragmentNew, 0).invoke(this)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                PlaylistsCollector(this@PlaylistsFragmentNew, 1).invoke(this)
            }
        }
    }

    /**
     * Runs once the adapter has committed a new list. The view may be gone by then, and the
     * recycler view passed in would belong to a destroyed binding.
     */
    fun onListCommitted(
        playlists: List<ContentItem.Playlist>,
        state: PagedSuccess,
        smallestScreenWidthDp: Int,
        recyclerView: RecyclerView,
    ) {
        if (view == null) return
        Log.d(
            "PlaylistsFragmentNew",
            "Playlists committed: ${playlists.size} items, sw=${smallestScreenWidthDp}dp, hasMore=${state.hasMoreData}"
        )
        // Decorations are recomputed once item positions have changed.
        recyclerView.invalidateItemDecorations()
    }

    private fun openPlaylist(playlistId: String) {
        val bundle = Bundle().apply {
             // This key must match the argument name the destination reads.
             putString("playlistId", playlistId)
        }
        findNavController().navigate(R.id.playlistVideosFragment, bundle)
    }
}
