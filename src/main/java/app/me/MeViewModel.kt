package app.me

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AccountRepository
import com.veldevex.tube.data.local.ChannelVideoCache
import com.veldevex.tube.data.local.FavoritesRepository
import com.veldevex.tube.data.me.AwaitingImports
import com.veldevex.tube.data.me.ChipItem
import com.veldevex.tube.data.me.MeFeedRepository
import com.veldevex.tube.data.me.MeFeedState
import com.veldevex.tube.data.me.MeFeedVideo
import com.veldevex.tube.data.me.WeekContent
import com.veldevex.tube.data.subscriptions.SubscriptionRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Backs the Me tab. Combines subscribed channels, saved playlists, the feed,
 * the selected filter and favorites into [feedState], and exposes the
 * favorites hub, the refresh/loading flags and the awaiting imports.
 */
class MeViewModel(
    val subscriptions: SubscriptionRepository,
    val feed: MeFeedRepository,
    private val favorites: FavoritesRepository,
    private val accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * Tracked so maybeRefresh can skip while a load runs and reset can cancel it.
     */
    private var refreshJob: Job? = null
    internal var syncJob: Job? = null

    /**
     * Read by both feedState and favoritesState, so a new value refilters both. feedState stays
     * Loading until each of its five sources has emitted at least once.
     */
    val selectedFilter = MutableStateFlow<ChipItem?>(null)

    /** Combined feed model; starts at [MeFeedState.Loading]. */
    val feedState: StateFlow<MeFeedState> = combine(
        subscriptions.observeApprovedSubscribedChannels(),
        subscriptions.observeApprovedSavedPlaylists(),
        feed.observeFeed(),
        selectedFilter,
        favorites.observeApprovedFavorites(),
    ) { channels, playlists, videos, filter, favIds ->
        MeFeedLambda(feed)(channels, playlists, videos, filter?.id, favIds)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, MeFeedState.Loading)

    /** Indices of the weeks shown so far, oldest last. */
    val expandedIds = MutableStateFlow<List<Int>>(emptyList())

    /** The shown weeks' Shorts and videos for the selected filter. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val favoritesState: StateFlow<List<WeekContent>> = combine(
        expandedIds,
        selectedFilter,
    ) { expanded, filter ->
        expanded to filter
    }.flatMapLatest { weeks ->
        flow<Any?> { SearchFlowLambda(0, this@MeViewModel).invoke(this, weeks) }
    }.map {
        @Suppress("UNCHECKED_CAST")
        it as List<WeekContent>
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Mutable flags stay private and are exposed read-only below.
     */
    internal val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    internal val _isLoadingMore = MutableStateFlow(false)
    val loadingMore: StateFlow<Boolean> = _isLoadingMore.asStateFlow()

    /**
     * Starts with three empty lists until observeAwaiting first emits.
     */
    val awaitingImports: StateFlow<AwaitingImports> =
        feed.observeAwaiting()
            .stateIn(viewModelScope, SharingStarted.Eagerly,
                AwaitingImports(emptyList(), emptyList(), emptyList()))

    /**
     * The first load starts before the two reset watchers are launched.
     */
    init {
        maybeRefresh()
        // Start over whenever the signed-in account changes.
        viewModelScope.launch {
            // drop(1) skips the first emission, which would otherwise reset right after the load
            // started above.
            accountRepository.activeId.drop(1).collect { reset(this@MeViewModel) }
        }
        // Start over whenever the approved subscriptions change.
        viewModelScope.launch {
            // Same as above: only later changes to the channel list trigger a reset.
            subscriptions.observeApprovedSubscribedChannels().drop(1).collect { reset(this@MeViewModel) }
        }
    }

    /** Starts a load unless one is running or [loadingMore] is set. */
    fun maybeRefresh() {
        val active = refreshJob
        // One load at a time, so repeated calls while a job is active do nothing.
        if (active != null && active.isActive) return
        // No page load starts while loadingMore is set.
        if (_isLoadingMore.value) return
        refreshJob = viewModelScope.launch {
            _isRefreshing.value = true
            // finally clears the flag even when the fetch throws; a cancelled load leaves it to reset.
            try { feed.fetchNextPage() } finally { if (isActive) _isRefreshing.value = false }
        }
    }

    companion object {

        /**
         * Cancels any running load, clears the expanded state and both
         * flags, then starts loading again.
         */
        fun reset(viewModel: MeViewModel) {
            viewModel.refreshJob?.cancel()
            // Cleared so the maybeRefresh call below launches a new job.
            viewModel.refreshJob = null
            viewModel.expandedIds.value = emptyList()
            viewModel._isLoadingMore.value = false
            // Flags are cleared before maybeRefresh so its loadingMore guard lets the new load
            // start.
            viewModel._isRefreshing.value = false
            viewModel.maybeRefresh()
        }

        /** Maps a cached channel video to a feed item; a missing upload time becomes 0. */
        @JvmStatic
        fun toMeFeedVideo(cache: ChannelVideoCache): MeFeedVideo = MeFeedVideo(
            cache.videoId,
            cache.channelId,
            cache.channelName,
            cache.title,
            cache.thumbnailUrl,
            cache.durationSeconds,
            cache.viewCount,
            cache.uploadedAt ?: 0L,
            cache.isShort,
        )
    }
}
