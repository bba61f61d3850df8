/*
 * Keeps the search history in SharedPreferences as one newline-joined string. It is loaded into
 * searchHistory each time the view is created and rewritten after every change, and each change
 * re-feeds the adapter a copy of the list. Submitting a query updates the history first and then
 * asks FeedViewModel to search. The contentFlow collector renders the results, the no-results or
 * error state, and whether the history shows. History is visible only while the view model's state
 * is InitialFeedState. With the feature flag on, touching a video result starts prefetching its
 * streams before the tap opens it.
 */
package com.veldevex.tube.ui

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.account.AccountPrefs
import app.home.HomeContentAdapter
import app.me.InjectedFragmentBase
import app.ui.Error
import app.ui.FeedViewModel
import app.ui.InitialFeedState
import app.ui.LoadingState
import app.ui.PagedSuccess
import app.ui.SearchClickListener
import app.ui.SearchHistoryAdapter
import app.ui.openContentItem

import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.databinding.FragmentSearchBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PredictivePrefetchController
import com.veldevex.tube.player.StreamPrefetchService

import kotlinx.coroutines.launch

/**
 * Searches videos, channels and playlists. Submitted queries are kept, newest first, as a history
 * that is shown until something is searched.
 */
class SearchFragment : InjectedFragmentBase(9) {

    lateinit var accountPrefs: AccountPrefs
    lateinit var prefetchService: StreamPrefetchService
    lateinit var featureFlags: PlaybackFeatureFlags

    val viewModel: FeedViewModel by viewModels()

    /**
     * Fixed preferences file name and key; the whole history is one string under this key.
     */
    val prefsName = "search_history"
    val prefsKey = "queries"
    /**
     * Submission keeps this newest first without duplicates and at most MAX_HISTORY long;
     * saveHistory mirrors it to preferences.
     */
    val searchHistory = mutableListOf<String>()
    lateinit var searchHistoryAdapter: SearchHistoryAdapter

    var binding: FragmentSearchBinding? = null
    /**
     * Set only when predictive prefetch is enabled; detached and dropped in onDestroyView.
     */
    private var prefetchController: PredictivePrefetchController? = null

    override fun onDestroyView() {
        // Removes the touch listener from the list being destroyed, so touches on it no longer
        // start prefetches.
        prefetchController?.detach()
        prefetchController = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentSearchBinding.bind(view)
        binding = b
        b.toolbar.setNavigationOnClickListener(SearchClickListener(this, 0))
        b.clearHistoryButton.setOnClickListener(SearchClickListener(this, 1))

        // The fragment instance can outlive its view, so without clearing, a recreated view would
        // append the saved history to entries already in memory.
        searchHistory.clear()
        // Splitting on newlines and dropping blanks makes a missing or empty entry an empty
        // history.
        requireContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(prefsKey, null)
            ?.split('\n')?.filter { it.isNotBlank() }?.let { searchHistory.addAll(it) }
        // Deleting an entry persists at once, and removing the last one hides the history section.
        searchHistoryAdapter = SearchHistoryAdapter(
            onItemClick = { query -> b.searchView.setQuery(query, true) },
            onDeleteClick = { query ->
                searchHistory.remove(query)
                saveHistory()
                searchHistoryAdapter.submitList(searchHistory.toList())
                updateHistoryVisibility()
            },
        )
        b.searchHistoryList.layoutManager = LinearLayoutManager(requireContext())
        b.searchHistoryList.adapter = searchHistoryAdapter
        // The adapter gets a copy, so later edits to searchHistory reach it only through the next
        // submitList.
        searchHistoryAdapter.submitList(searchHistory.toList())

        val resultsAdapter = HomeContentAdapter { item -> openItem(item) }
        b.searchResultsList.layoutManager = GridLayoutManager(requireContext(), 2)
        b.searchResultsList.adapter = resultsAdapter
        // Read once per view creation; changing the flag takes effect the next time the view is
        // built.
        if (featureFlags.isPredictivePrefetchEnabled) {
            // Positions out of range and non-video items give null.
            prefetchController = PredictivePrefetchController(prefetchService, viewLifecycleOwner.lifecycleScope) { position ->
                (resultsAdapter.currentList.getOrNull(position) as? ContentItem.Video)?.id
            }.also { it.attach(b.searchResultsList) }
        }

        b.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                val q = query.trim()
                // A blank submission is consumed without touching the history or searching.
                if (q.isEmpty()) return true
                // The newest query goes first; an earlier copy of it is dropped.
                searchHistory.remove(q)
                searchHistory.add(0, q)
                // Trims from the oldest end; with 20 entries, a new query makes 21 and the last
                // one is removed.
                while (searchHistory.size > MAX_HISTORY) searchHistory.removeAt(searchHistory.size - 1)
                saveHistory()
                searchHistoryAdapter.submitList(searchHistory.toList())
                b.searchView.clearFocus()
                viewModel.search(q)
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Emptying the field goes back to the history.
                if (newText.isBlank()) viewModel.search("")
                return true
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.contentFlow.collect { state ->
                    b.loadingState.visibility = if (state is LoadingState) View.VISIBLE else View.GONE
                    // Any state other than PagedSuccess renders as an empty list, so old results
                    // disappear while loading or on error.
                    val results = (state as? PagedSuccess)?.items.orEmpty()
                    b.searchResultsList.visibility = if (results.isNotEmpty()) View.VISIBLE else View.GONE
                    resultsAdapter.submitList(results)
                    when {
                        // The message quotes the trimmed text now in the search field, not the
                        // query the view model searched.
                        state is PagedSuccess && results.isEmpty() -> {
                            b.emptyStateTitle.setText(R.string.search_no_results)
                            b.emptyStateMessage.text = getString(R.string.search_try_different, b.searchView.query.toString().trim())
                            b.emptyState.visibility = View.VISIBLE
                        }
                        state is Error -> {
                            // The raw message goes only to the log (FeedViewModel); the user sees the generic one.
                            b.emptyStateTitle.setText(R.string.error_title)
                            b.emptyStateMessage.setText(R.string.search_error_generic)
                            b.emptyState.visibility = View.VISIBLE
                        }
                        else -> b.emptyState.visibility = View.GONE
                    }
                    // Runs on every state, so history appears and disappears as the state enters
                    // or leaves InitialFeedState.
                    updateHistoryVisibility()
                }
            }
        }
    }

    /** The history shows while nothing is searched and there is history to show. */
    fun updateHistoryVisibility() {
        // Reads contentFlow.value directly, so this also works from the delete callback outside
        // the collector; the check is by identity against the InitialFeedState object.
        val showHistory = viewModel.contentFlow.value === InitialFeedState && searchHistory.isNotEmpty()
        // Does nothing once the view is destroyed, because binding is null then.
        binding?.searchHistorySection?.visibility = if (showHistory) View.VISIBLE else View.GONE
    }

    private fun saveHistory() {
        // apply writes in the background; the in-memory list is what this view reads.
        requireContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            .putString(prefsKey, searchHistory.joinToString("\n")).apply()
    }

    private fun openItem(item: ContentItem) {
        if (item is ContentItem.Video) {
            prefetchService.triggerPrefetch(item.id, viewLifecycleOwner.lifecycleScope)
        }
        openContentItem(item)
    }

    private companion object {
        const val MAX_HISTORY = 20
    }
}
