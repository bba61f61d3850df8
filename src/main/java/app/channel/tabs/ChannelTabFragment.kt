package app.channel.tabs

import app.me.InjectedFragmentBase
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ChannelDetailViewModel
import app.playlist.EmptyListState
import app.playlist.ErrorAppendWithFooter
import app.playlist.InitialError
import app.playlist.LoadedState
import app.playlist.ListUiState
import app.playlist.Idle
import app.playlist.Loading
import app.channel.ui.ErrorState
import app.channel.ui.LoadMoreAdapter
import app.channel.ui.LoadMoreAvailableState
import app.channel.ui.LoadMoreIdleState
import app.channel.ui.LoadMoreLoadingState
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.channel.Page
import com.veldevex.tube.databinding.FragmentChannelListTabBinding
import com.veldevex.tube.play.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Base fragment for channel detail tabs with RecyclerView pagination.
 *
 * @param T The item type for this tab's content
 */
abstract class ChannelTabFragment<T>(kind: Int) : InjectedFragmentBase(kind) {

    /**
     * Nulled in onDestroyView; every access uses a safe call, so callbacks or coroutines that
     * finish after the view is gone do nothing.
     */
    var binding: FragmentChannelListTabBinding? = null
    /**
     * Pending throttled prefetch started from scroll events; a new qualifying scroll cancels and
     * replaces it.
     */
    protected var loadJob: Job? = null
    /**
     * Pending follow-up after an auto-load in onPageLoaded; while it is non-null, no further
     * auto-load is posted.
     */
    protected var refreshJob: Job? = null
    internal var paginationAdapter: LoadMoreAdapter? = null

    /** The ViewModel for this tab's data. */
    abstract val channelViewModel: ChannelDetailViewModel

    /** The type of tab this fragment represents. */
    abstract val tab: ChannelTab

    /** The state flow to observe for data updates. */
    protected abstract val stateFlow: StateFlow<ListUiState<T>>

    /** The adapter for the list items. */
    protected abstract fun createItemAdapter(): RecyclerView.Adapter<*>

    /** Called when items are loaded. */
    abstract fun showItems(items: List<T>)

    /** The string resource ID for empty state messages. */
    abstract val emptyTextRes: Int

    /** Whether the item matches the search query. */
    internal open fun matchesFilter(item: T, query: String): Boolean = true

    /** Called when resetting to reload data. */
    fun reset() {
        // Counters are cleared and both delayed jobs cancelled before the reload, so a job still
        // waiting cannot request another page on top of it.
        retryCount = 0
        pageCount = 0
        loadJob?.cancel()
        loadJob = null
        refreshJob?.cancel()
        refreshJob = null
        channelViewModel.loadTab(tab, forceRefresh = false)
    }

    /** Current retry count for failed loads. */
    private var retryCount = 0

    /** Number of pages loaded. */
    private var pageCount = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentChannelListTabBinding.bind(view)

        val recyclerView = binding?.tabRecycler ?: return
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Create pagination adapter
        val paginationAdapter = LoadMoreAdapter(
            {
                // The footer's first action resets counters and pending jobs before asking for the
                // next page; the second asks for it directly.
                reset()
                channelViewModel.loadNextPage(tab)
            },
            { channelViewModel.loadNextPage(tab) }
        )
        this.paginationAdapter = paginationAdapter

        val itemAdapter = createItemAdapter()
        // ConcatAdapter puts the footer after all item rows.
        recyclerView.adapter = ConcatAdapter(itemAdapter, paginationAdapter)

        // Setup pagination scroll listener
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkAndTriggerHorizontalPrefetch(recyclerView)
            }
        })

        // Setup swipe refresh
        binding?.swipeRefresh?.setColorSchemeResources(R.color.primary_green)
        binding?.swipeRefresh?.setOnRefreshListener {
            refresh()
        }

        // Setup retry in error state
        binding?.tabErrorState?.retryButton?.setOnClickListener {
            retry()
        }

        // Collect and render UI state
        viewLifecycleOwner.lifecycleScope.launch {
            // Re-renders when either the list state or the search query changes; collection is
            // bound to the view lifecycle and stops at onDestroyView.
            combine(stateFlow, channelViewModel.searchQueryFlow) { state, query ->
                state to query
            }.collect { (state, query) ->
                // Only render if binding is initialized
                if (binding != null) {
                    renderState(state, query)
                }
            }
        }
    }

    /**
     * Shows the skeleton, the filtered items with their footer, the empty text or the error,
     * whichever [state] calls for.
     */
    private fun renderState(state: ListUiState<T>, query: String) {
        val b = binding ?: return
        // Any emitted state ends the pull-to-refresh spinner, not only loaded ones.
        b.swipeRefresh.isRefreshing = false
        b.tabSkeletonContainer.isVisible = state is Loading
        b.tabRecycler.isVisible = state is LoadedState || state is ErrorAppendWithFooter
        b.tabEmptyState.root.isVisible = state is EmptyListState
        b.tabErrorState.root.isVisible = state is InitialError
        when (state) {
            is LoadedState -> {
                showItems(state.items.filter { matchesFilter(it, query) })
                paginationAdapter?.setState(
                    if (state.isAppending) LoadMoreLoadingState
                    else if (state.showLoadMoreFooter && state.nextPage != null) LoadMoreAvailableState
                    else LoadMoreIdleState
                )
                onPageLoaded(state.items.size, state.nextPage, state.isAppending)
            }
            is ErrorAppendWithFooter -> {
                showItems(state.items.filter { matchesFilter(it, query) })
                paginationAdapter?.setState(ErrorState(state.message))
            }
            is EmptyListState -> b.tabEmptyState.emptyBody.setText(emptyTextRes)
            is InitialError -> b.tabErrorState.errorBody.text = state.message
            Idle, Loading -> Unit
        }
    }

    /**
     * Check if horizontal prefetch should be triggered based on horizontal scroll position.
     * Only triggers when a horizontal lane is scrolled to near the end.
     * @param verticalRecyclerView The vertical RecyclerView (outer)
     */
    private fun checkAndTriggerHorizontalPrefetch(verticalRecyclerView: RecyclerView) {
        val currentState = stateFlow.value
        when (currentState) {
            is LoadedState -> {
                // No prefetch without a next page, or while an append is already running; an
                // append error still allows it while a next page exists.
                if (currentState.nextPage == null || currentState.isAppending) return
            }
            is ErrorAppendWithFooter -> {
                if (currentState.nextPage == null) return
            }
            else -> return
        }

        // Find if any horizontal lane is scrolled to near the end
        for (i in 0 until verticalRecyclerView.childCount) {
            // Only direct children of each row are checked; a horizontal list nested deeper is not
            // found.
            val child = verticalRecyclerView.getChildAt(i) as? ViewGroup ?: continue
            // Check if this child contains a horizontal RecyclerView
            for (j in 0 until child.childCount) {
                val horizontalRecycler = child.getChildAt(j) as? RecyclerView ?: continue
                // False also for a lane too short to scroll, so such a lane counts as being at its
                // end.
                if (horizontalRecycler.canScrollHorizontally(1)) {
                    // Can still scroll horizontally, no prefetch needed
                    continue
                }
                // Horizontal lane is at the end, trigger prefetch with throttle
                loadJob?.cancel()
                loadJob = viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        delay(1100L) // Throttle

                        // State is read again after the delay because it may have changed while
                        // waiting.
                        if (binding != null && isAdded && isResumed) {
                            val shouldPrefetch = when (val state = stateFlow.value) {
                                is LoadedState -> {
                                    state.nextPage != null && !state.isAppending
                                }
                                is ErrorAppendWithFooter -> state.nextPage != null
                                else -> false
                            }

                            if (shouldPrefetch) {
                                channelViewModel.loadNextPage(tab)
                            }
                        }
                    } finally {
                        loadJob = null
                    }
                }
                // One lane at its end is enough; the remaining rows are not checked.
                return
            }
        }
    }

    /**
     * Final, so subclasses cannot skip this; loading only from Idle avoids reloading every time
     * the tab is shown again.
     */
    final override fun onResume() {
        super.onResume()
        if (stateFlow.value is Idle) {
            channelViewModel.loadInitial(tab)
        }
    }

    override fun onDestroyView() {
        // Jobs are cancelled before binding is cleared so none outlives the view.
        loadJob?.cancel()
        loadJob = null
        refreshJob?.cancel()
        refreshJob = null
        paginationAdapter = null
        binding?.tabRecycler?.adapter = null
        binding = null
        super.onDestroyView()
    }

    private fun refresh() {
        retryCount = 0
        loadJob?.cancel()
        loadJob = null
        refreshJob?.cancel()
        refreshJob = null
        channelViewModel.loadTab(tab, forceRefresh = true)
    }

    private fun retry() {
        // Reset retry count to allow retry
        retryCount = 0
        channelViewModel.loadTab(tab, forceRefresh = false)
    }

    /**
     * Called after a page has been loaded to update retry count and decide whether to load more.
     * @param totalItemCount Total items in the list after the load
     * @param nextPage The next page token/URL if available, null if no more pages
     * @param isAppending Whether this was an append operation
     */
    internal fun onPageLoaded(totalItemCount: Int, nextPage: Page?, isAppending: Boolean) {
        val rv = binding?.tabRecycler ?: return
        // A null nextPage means no further pages.
        val hasPage = nextPage != null

        if (!hasPage) {
            // No more pages - reset retry count
            retryCount = 0
            return
        }

        // While an append is running, nothing is decided until a later emission.
        if (isAppending) {
            return
        }

        // 2 attempts on tablets, 1 on phones
        val maxRetries = if (resources.configuration.smallestScreenWidthDp >= 600) 2 else 1
        // Once the counter reaches the limit, auto-loading of the tab is marked stopped; a reload
        // of the tab clears that.
        if (retryCount >= maxRetries) {
            channelViewModel.setAutoLoadStopped(tab, true)
            return
        }

        // Auto-load next page if the list end is already visible
        rv.post {
            if (binding == null || refreshJob != null) return@post
            val lastVisible = (rv.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()
                ?: return@post
            // With 20 items, auto-loading needs the last visible position to be at least 19.
            if (lastVisible < totalItemCount - 1) return@post
            retryCount++
            channelViewModel.loadNextPage(tab)
            // After 1100 ms this re-checks with the latest state, so auto-loads can chain until
            // the list end is off screen or the limit is hit.
            refreshJob = viewLifecycleOwner.lifecycleScope.launch {
                try {
                    delay(1100L)

                    pageCount++

                    if (binding != null && isAdded && isResumed) {
                        val state = stateFlow.value
                        if (state is LoadedState) {
                            onPageLoaded(state.items.size, state.nextPage, state.isAppending)
                        }
                    }
                } finally {
                    refreshJob = null
                }
            }
        }
    }
}
