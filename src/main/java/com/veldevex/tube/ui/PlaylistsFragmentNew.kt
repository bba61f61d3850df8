package com.veldevex.tube.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.home.PlaylistAdapter

import app.ui.ContentListViewModel

import com.veldevex.tube.data.filters.FilterManager
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.databinding.FragmentSimpleListBinding
import com.veldevex.tube.play.R
import com.google.android.material.datepicker.p_2

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Displays a list of playlists, as a grid on tablets and as a list otherwise.
 */
@AndroidEntryPoint
class PlaylistsFragmentNew : Fragment(R.layout.fragment_simple_list) {

    /**
     * The factory runs lazily on first access of viewModel, which happens in onViewCreated after
     * Hilt has injected contentService and filterManager.
     */
    private val viewModel: ContentListViewModel by viewModels {
        ContentListViewModel.Factory(contentService, filterManager)
    }

    /**
     * Null while no view exists, so late callbacks and collectors that use binding?. do nothing
     * instead of touching destroyed views.
     */
    private var binding: FragmentSimpleListBinding? = null
    private lateinit var adapter: PlaylistAdapter
    private val logger = p_2("PlaylistsFragmentNew")
    private val mainHandler = android.os.Handler(android.os.Looper.getMainLooper())

    @Inject lateinit var contentService: ContentService
    @Inject lateinit var filterManager: FilterManager

    override fun onDestroyView() {
        // Drop pending mainHandler posts so nothing runs after the view is destroyed
        mainHandler.removeCallbacksAndMessages(null)
        logger.b()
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
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Ask for the next page once the end of the list is reached
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            viewModel.loadMore()
                        }
                    }
                })
            }
            
            it.swipeRefresh.setOnRefreshListener {
                viewModel.refresh()
            }

            val searchEditText = it.searchEditText
            val searchClearButton = it.searchClearButton
            searchEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    // Every text change, each keystroke included, sends the query straight to the
                    // view model.
                    searchClearButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    search(s?.toString())
                }
            })
            // Returning true consumes only the search action, and other IME actions keep their
            // default handling.
            searchEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchEditText.text?.toString())
                    true
                } else {
                    false
                }
            }
            searchClearButton.setOnClickListener {
                // Clearing fires afterTextChanged with an empty query, so the view model gets an
                // empty string followed by null.
                searchEditText.text?.clear()
                search(null)
            }
        }

        // collect never returns, so each flow needs its own coroutine. Collection stops below
        // STARTED and restarts on return.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collect only while the view's lifecycle is at least STARTED
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filteredPlaylists.collect { playlists ->
                    adapter.submitList(playlists)
                    binding?.emptyStateTextView?.visibility = if (playlists.isEmpty()) View.VISIBLE else View.GONE
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding?.swipeRefresh?.isRefreshing = state.isLoading
                    // A toast is shown for every emitted state whose error is set, so repeated
                    // states with an error repeat the toast.
                    state.error?.let { error ->
                        Toast.makeText(requireContext(), error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun search(query: String?) {
        viewModel.setSearchQuery(query)
    }

    private fun openPlaylist(playlistId: String) {
        val bundle = Bundle().apply {
             // This key must match the argument name the destination reads.
             putString("playlist_id", playlistId)
        }
        findNavController().navigate(R.id.playlistVideosFragment, bundle)
    }
}
