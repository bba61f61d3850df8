/*
 * Shows a grid of a channel's shorts from a view model shared with the parent fragment, with a
 * full-width load-more footer, paging when the grid is scrolled to its end, pull-to-refresh, error
 * retry and optional predictive prefetch. onViewCreated binds the view, builds the adapters and
 * starts the state collector. runChannelShortsTabCoroutine runs the delayed load and post-refresh
 * bodies, which are tracked in loadJob and refreshJob so they can be cancelled. After a refresh,
 * scrollToItem keeps requesting pages while the grid is not filled, bounded by loadAttempts, and
 * tells the view model to stop auto-loading once the bound is reached. onDestroyView cancels the
 * jobs and drops view references.
 */
package app.channel.tabs

import app.me.InjectedFragmentBase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.channel.Page
import com.veldevex.tube.databinding.FragmentChannelShortsTabBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PredictivePrefetchController
import com.veldevex.tube.player.StreamPrefetchService
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.channel.ui.ChannelShortAdapter
import app.channel.ui.LoadMoreAdapter
import app.di.ChannelPageFactory
import app.playlist.ChannelDetailViewModel

/**
 * Shorts tab grid content within channel detail.
 */
@AndroidEntryPoint
class ChannelShortsTabFragment : InjectedFragmentBase(28) {

    @Inject
    lateinit var prefetchService: StreamPrefetchService

    @Inject
    lateinit var featureFlags: PlaybackFeatureFlags

    /**
     * Non-null only between onViewCreated and onDestroyView; scrollToItem and the coroutine bodies
     * check it before touching views.
     */
    internal var _binding: FragmentChannelShortsTabBinding? = null

    internal var loadMoreAdapter: LoadMoreAdapter? = null
    /**
     * A click opens the shorts player with the tapped short's id, title, thumbnail and duration
     * plus the channel's id, name and avatar; a missing duration is sent as 0.
     */
    internal val shortsAdapter: ChannelShortAdapter by lazy {
        ChannelShortAdapter(onShortClick = {
            shortCard ->
            findNavController().navigate(
                R.id.action_global_shortsPlayerFragment,
                Bundle().apply {
                    putString("initialShortId", shortCard.id)
                    putString("channelId", channelId)
                    putString("initialShortTitle", shortCard.title)
                    putString("initialChannelName", channelName)
                    putString("initialThumbnailUrl", shortCard.thumbnailUrl)
                    putString("initialChannelAvatarUrl", channelAvatarUrl)
                    putInt("initialDurationSeconds", shortCard.durationSeconds ?: 0)
                    putString("contentSubType", "SHORT")
                },
            )
        })
    }

    /**
     * Throws when the parent has no channelId argument, while the name and avatar below may be
     * null.
     */
    private val channelId: String by lazy {
        requireNotNull(requireParentFragment().arguments?.getString("channelId"))
    }
    private val channelName: String? by lazy { requireParentFragment().arguments?.getString("channelName") }
    private val channelAvatarUrl: String? by lazy { requireParentFragment().arguments?.getString("channelAvatarUrl") }

    // ViewModel shared with the parent fragment
    internal val viewModel: ChannelDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        extrasProducer = {
            requireParentFragment().defaultViewModelCreationExtras
                .withCreationCallback<ChannelPageFactory> { factory -> factory.create(channelId) }
        },
    )

    internal var loadJob: Job? = null
    internal var refreshJob: Job? = null

    /**
     * Counts pages requested by scrollToItem; cleared when no next page exists, on refresh and on
     * error retry.
     */
    internal var loadAttempts = 0
    /**
     * Incremented once each post-refresh delay ends; only resetPagination clears it.
     */
    internal var reloadCount = 0

    private var predictivePrefetchController: PredictivePrefetchController? = null

    /**
     * Requests more shorts while the loaded items do not fill the grid, up to two attempts
     * on large screens and one otherwise.
     */
    internal fun scrollToItem(nextScrollPosition: Int, nextPage: Page?, isAppending: Boolean) {
        val binding = _binding ?: return
        val recycler = binding.shortsRecycler
        if (nextPage == null) {
            loadAttempts = 0
            return
        }
        if (!isAppending) {
            // Screens with smallestScreenWidthDp of 600 or more allow 2 attempts and others 1, so
            // at 411dp a loadAttempts of 1 already stops auto-load for the shorts tab.
            val maxAttempts = if (resources.configuration.smallestScreenWidthDp >= 600) 2 else 1
            if (loadAttempts >= maxAttempts) {
                viewModel.setAutoLoadStopped(ChannelTab.SHORTS, true)
                return
            }
            // Runs after the recycler's queued work, then requests a page only if the last visible
            // position reaches the last loaded item: with 20 items, position 19 or more means the
            // grid is not filled.
            recycler.post {
                val lastVisible = (recycler.layoutManager as? GridLayoutManager)
                    ?.findLastVisibleItemPosition() ?: return@post
                if (lastVisible >= nextScrollPosition - 1) {
                    loadAttempts++
                    viewModel.loadNextPage(ChannelTab.SHORTS)
                }
            }
        }
    }

    /**
     * Clears both counters, cancels pending jobs and turns auto-load back on, so the next load
     * cycle starts from zero attempts.
     */
    fun resetPagination() {
        loadAttempts = 0
        reloadCount = 0
        loadJob?.cancel()
        loadJob = null
        refreshJob?.cancel()
        refreshJob = null
        viewModel.setAutoLoadStopped(ChannelTab.SHORTS, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentChannelShortsTabBinding.bind(view)
        _binding = binding

        val spanCount = resources.getInteger(R.integer.channel_shorts_span_count)
        val layoutManager = GridLayoutManager(requireContext(), spanCount)

        // Load-more footer adapter
        loadMoreAdapter = LoadMoreAdapter(
            { viewModel.loadNextPage(ChannelTab.SHORTS) },
            { viewModel.loadNextPage(ChannelTab.SHORTS) },
        )

        binding.shortsRecycler.apply {
            this.layoutManager = layoutManager
            // The footer comes after the shorts, so every position at or past
            // shortsAdapter.itemCount belongs to it.
            adapter = ConcatAdapter(shortsAdapter, loadMoreAdapter!!)

            // The footer spans the full row
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With a span count of 3 and 12 shorts, positions 0 to 11 take one column each and
                // position 12, the footer, takes all 3.
                override fun getSpanSize(position: Int): Int =
                    if (position < shortsAdapter.itemCount) 1 else spanCount
            }

            // Pagination trigger when the end of the grid is reached
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Fires only on downward scrolls that hit the bottom while no delayed load is
                    // pending; the job clears loadJob itself when it ends.
                    if (dy > 0 && loadJob == null && !recyclerView.canScrollVertically(1)) {
                        loadJob = viewLifecycleOwner.lifecycleScope.launch { runChannelShortsTabCoroutine(1) }
                    }
                }
            })
        }

        // Pull-to-refresh
        _binding?.swipeRefresh?.setColorSchemeResources(R.color.primary_green)
        _binding?.swipeRefresh?.setOnRefreshListener {
            // The reset comes first, so old jobs are cancelled and attempts cleared before the new
            // initial load and the post-refresh check start.
            resetPagination()
            viewModel.loadInitial(ChannelTab.SHORTS)
            refreshJob = viewLifecycleOwner.lifecycleScope.launch { runChannelShortsTabCoroutine(2) }
        }

        // Error retry
        _binding?.shortsErrorState?.retryButton?.setOnClickListener {
            // Retry clears attempts only; the auto-load stopped flag and any pending jobs stay as
            // they are.
            loadAttempts = 0
            viewModel.loadInitial(ChannelTab.SHORTS)
        }

        // Collects the shorts state again whenever the search query changes, and stops with the
        // view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch { runChannelShortsTabCoroutine(0) }

        if (featureFlags.isPredictivePrefetchEnabled) {
            // The prefetcher maps a grid index to the short id at that position, or null once the
            // index is past the end of the current list.
            val controller = PredictivePrefetchController(
                prefetchService,
                viewLifecycleOwner.lifecycleScope,
            ) { index -> shortsAdapter.currentList.getOrNull(index)?.id }
            predictivePrefetchController = controller
            _binding?.let { controller.attach(it.shortsRecycler) }
        }
    }

    /**
     * Cancels jobs and detaches prefetching while the binding still exists, and clears the
     * recycler's adapter before dropping the binding.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        refreshJob?.cancel()
        refreshJob = null
        predictivePrefetchController?.detach()
        predictivePrefetchController = null
        loadMoreAdapter = null
        _binding?.shortsRecycler?.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
