package com.veldevex.tube.ui.me

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.auth.AuthRepository
import app.clicks.ClickDispatcher
import app.clicks.DispatchingSuspendLambda
import app.me.ChipsSection
import app.me.FavoritesSection
import app.me.FeedWeekLoader
import app.me.FunctionObserver
import app.me.InjectedFragmentBase
import app.me.MeAdapter
import app.me.MeFragmentCollector
import app.me.MeLambda
import app.me.MeMenuListener
import app.me.MeViewModel
import app.me.SeeAllAdapter
import app.me.TabListener
import app.me.WeekSection
import app.pager.AwaitingState
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.local.FavoritesRepository
import com.veldevex.tube.data.me.ChipItem
import com.veldevex.tube.data.me.MeFeedVideo
import com.veldevex.tube.data.me.work.RefreshScheduler
import com.veldevex.tube.databinding.FragmentMeBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.StreamPrefetchService
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The Me tab: chips of the subscribed channels and saved playlists (a tap filters the feed), the
 * favorites row, and the feed week by week; a second tab lists imports that wait for approval.
 */
@AndroidEntryPoint
class MeFragment : InjectedFragmentBase(0) {

    lateinit var refreshScheduler: RefreshScheduler
    lateinit var favoritesRepository: FavoritesRepository
    lateinit var authRepository: AuthRepository
    lateinit var prefetchService: StreamPrefetchService
    lateinit var featureFlags: PlaybackFeatureFlags

    val viewModel: MeViewModel by viewModels()

    var binding: FragmentMeBinding? = null

    val chipsAdapter = MeAdapter(ChipsSection(app.clicks.MeAdapter(::onChipClicked)), 1)
    val favoritesAdapter = FavoritesSection(
        app.clicks.MeAdapter(
            { video -> viewLifecycleOwner.lifecycleScope.launch { onFavoriteClicked(video as FavoriteVideo) } },
            { video -> viewLifecycleOwner.lifecycleScope.launch { DispatchingSuspendLambda(4, this@MeFragment, video).invoke(this) } },
            0.toByte(),
        ),
        SeeAllAdapter { findNavController().navigate(R.id.favoritesFragment) },
    )
    val awaitingAdapter = AwaitingState()
    val concatAdapter = ConcatAdapter(chipsAdapter, favoritesAdapter.row)

    /** Week sections by week index, in the order they were added to [concatAdapter]. */
    val weekSections = LinkedHashMap<Int, WeekSection>()

    /** The chips of subscribed channels by channel id, for the video rows' avatars. */
    var chipChannels: Map<String, ChipItem.Channel> = emptyMap()

    /** Saved scroll state of each tab: 0 the feed, 1 the pending imports. */
    val tabs = HashMap<Int, Parcelable?>()
    private var currentTab = 0
    private var weekJob: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = FragmentMeBinding.bind(view)
        binding = b
        val menuListener = MeMenuListener(this)
        b.meToolbar.setOnMenuItemClickListener(menuListener)
        b.meSwipeRefresh.setOnRefreshListener(menuListener)
        b.meTabs.addOnTabSelectedListener(TabListener(this, 0))
        b.meEmpty.cta.setOnClickListener(ClickDispatcher(this, 4))
        b.meRecycler.adapter = if (currentTab == 1) awaitingAdapter.adapter else concatAdapter
        // The spinner turns while a refresh of the subscriptions is queued or running.
        WorkManager.getInstance(requireContext())
            .getWorkInfosForUniqueWorkLiveData(RefreshScheduler.WORK_NAME)
            .observe(viewLifecycleOwner, FunctionObserver { MeLambda(this, 0).invoke(it) })
        b.meRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onWeeksChanged()
        })
        // 0 refreshes a stale feed, 1 loads the first week; 3, 5 and 7 collect the feed, the weeks
        // and the pending imports while the view is started.
        for (index in intArrayOf(0, 1, 3, 5, 7)) {
            viewLifecycleOwner.lifecycleScope.launch { MeFragmentCollector(this@MeFragment, index).run() }
        }
    }

    override fun onDestroyView() {
        // The sections outlive the view; only the week sections are rebuilt for the next one.
        weekSections.values.forEach { concatAdapter.removeAdapter(it.concatAdapter) }
        weekSections.clear()
        binding?.meRecycler?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /** A chip tap filters the feed by its source; tapping the selected chip clears the filter. */
    private fun onChipClicked(chip: ChipItem) {
        viewModel.selectedFilter.value = if (viewModel.selectedFilter.value?.id == chip.id) null else chip
    }

    fun showTab(index: Int) {
        val b = binding ?: return
        tabs[currentTab] = b.meRecycler.layoutManager?.onSaveInstanceState()
        currentTab = index
        b.meRecycler.adapter = if (index == 1) awaitingAdapter.adapter else concatAdapter
        tabs[index]?.let { b.meRecycler.layoutManager?.onRestoreInstanceState(it) }
    }

    /**
     * Loads the first week of the feed, and the next one again whenever the feed changes after the
     * weeks had run out: uploads cached later, by the refresh of the subscriptions, show too.
     */
    suspend fun observeWeekly() {
        viewModel.feedState.collect {
            if (viewModel.expandedIds.value.isEmpty() || viewModel.loadingMore.value) {
                viewModel._isLoadingMore.value = false
                FeedWeekLoader(viewModel).loadNextWeek()
            }
        }
    }

    /** Loads the next week once the end of the feed is in view, unless there are no more. */
    fun onWeeksChanged() {
        val recycler = binding?.meRecycler ?: return
        if (currentTab != 0 || recycler.canScrollVertically(1) || viewModel.loadingMore.value) return
        if (weekJob?.isActive == true) return
        weekJob = viewLifecycleOwner.lifecycleScope.launch { FeedWeekLoader(viewModel).loadNextWeek() }
    }

    fun playVideo(video: MeFeedVideo) {
        // A Short of the Shorts row opens in the Shorts player, among its channel's Shorts.
        if (video.isShort) {
            findNavController().navigate(
                R.id.action_global_shortsPlayerFragment,
                Bundle().apply {
                    putString("initialShortId", video.videoId)
                    putString("channelId", video.channelId)
                    putString("initialShortTitle", video.title)
                    putString("initialChannelName", video.channelName)
                    putString("initialThumbnailUrl", video.thumbnailUrl)
                    putInt("initialDurationSeconds", video.durationSeconds?.toInt() ?: 0)
                    putString("contentSubType", "SHORT")
                },
            )
            return
        }
        findNavController().navigate(
            R.id.action_global_playerFragment,
            Bundle().apply {
                putString("videoId", video.videoId)
                putString("title", video.title)
                putString("channelName", video.channelName)
                putString("channelId", video.channelId)
                putString("thumbnailUrl", video.thumbnailUrl)
                putInt("durationSeconds", video.durationSeconds?.toInt() ?: 0)
                putLong("viewCount", video.viewCount ?: -1L)
            },
        )
    }

    fun onFavoriteClicked(video: FavoriteVideo) {
        findNavController().navigate(
            R.id.action_global_playerFragment,
            Bundle().apply {
                putString("videoId", video.videoId)
                putString("title", video.title)
                putString("channelName", video.channelName)
                putString("thumbnailUrl", video.thumbnailUrl)
                putInt("durationSeconds", video.durationSeconds)
            },
        )
    }

    fun navigateToChannel(channelId: String) {
        findNavController().navigate(
            R.id.action_global_channelDetailFragment,
            Bundle().apply {
                putString("channelId", channelId)
                putString("channelName", chipChannels[channelId]?.label)
            },
        )
    }

    /** Starts resolving the streams of a video shown in the feed, when predictive prefetch is on. */
    fun warmPrefetchFor(videoId: String) {
        if (featureFlags.isPredictivePrefetchEnabled) {
            prefetchService.triggerPrefetch(videoId, viewLifecycleOwner.lifecycleScope)
        }
    }

    /** Signs out and opens the sign-in screen. */
    suspend fun signOutScope() = coroutineScope {
        DispatchingSuspendLambda(5, this@MeFragment).invoke(this)
    }
}
