package app.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldevex.tube.data.channel.ChannelDetailRepository
import com.veldevex.tube.data.channel.ChannelLiveStream
import com.veldevex.tube.data.channel.ChannelPage
import com.veldevex.tube.data.channel.ChannelPlaylist
import com.veldevex.tube.data.channel.ChannelShort
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.channel.ChannelVideo
import com.veldevex.tube.data.channel.Page
import com.veldevex.tube.data.local.ChannelVideoCacheDao
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.player.StreamRequestTelemetry
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The channel screen's state, shared by the screen and its tabs (they all scope it to the
 * channel fragment). Built by [app.di.ChannelPageFactory] with the channel's id; the header
 * telemetry and the uploads cache are kept by the repository, so the two are only taken here.
 */
class ChannelDetailViewModel(
    private val repository: ChannelDetailRepository,
    telemetry: StreamRequestTelemetry,
    channelVideoCacheDao: ChannelVideoCacheDao,
    val contentService: ContentService,
    val channelId: String,
) : ViewModel() {

    /** The channel header, rendered by the screen and the About tab. */
    val aboutState = MutableStateFlow<PlaylistResult>(PlaylistResult.Loading)

    /** The tab page the screen shows. */
    val selectedTabIndex = MutableStateFlow(0)

    private val _searchQuery = MutableStateFlow("")
    /** The lower-cased query the tabs filter their items by. */
    val searchQueryFlow: StateFlow<String> = _searchQuery.asStateFlow()

    private val videosState = MutableStateFlow<ListUiState<ChannelVideo>>(Idle)
    private val liveState = MutableStateFlow<ListUiState<ChannelLiveStream>>(Idle)
    private val shortsState = MutableStateFlow<ListUiState<ChannelShort>>(Idle)
    private val playlistsState = MutableStateFlow<ListUiState<ChannelPlaylist>>(Idle)

    val videosStateFlow: StateFlow<ListUiState<ChannelVideo>> = videosState.asStateFlow()
    val liveStateFlow: StateFlow<ListUiState<ChannelLiveStream>> = liveState.asStateFlow()
    val shortsStateFlow: StateFlow<ListUiState<ChannelShort>> = shortsState.asStateFlow()
    val playlistsStateFlow: StateFlow<ListUiState<ChannelPlaylist>> = playlistsState.asStateFlow()

    private val pagination = ChannelTab.entries.associateWith { ChannelTabPagination() }
    private val autoLoadStopped = mutableSetOf<ChannelTab>()
    private var headerJob: Job? = null

    /**
     * Loads the header (the screen asks once it has checked the id); [forceRefresh] skips the
     * repository's cached channel info.
     */
    fun loadChannelInfo(forceRefresh: Boolean) {
        headerJob?.cancel()
        headerJob = viewModelScope.launch {
            aboutState.value = PlaylistResult.Loading
            aboutState.value = try {
                ChannelSuccess(repository.getChannelHeader(channelId, forceRefresh))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                PlaylistError(e.message ?: "Unknown error")
            }
        }
    }

    fun setSearchQuery(query: String) {
        _searchQuery.value = query.lowercase(Locale.ROOT)
    }

    /** First page of [tab], unless it is already loading. */
    fun loadInitial(tab: ChannelTab) {
        val controller = pagination.getValue(tab)
        if (controller.isInitialLoading) return
        controller.isInitialLoading = true
        viewModelScope.launch { loadInitialTab(tab, controller) }
    }

    /**
     * Loads [tab] from its first page unless it already shows items or is loading them;
     * [forceRefresh] reloads it anyway (once no first-page load of it is running).
     */
    fun loadTab(tab: ChannelTab, forceRefresh: Boolean = false) {
        val state = stateOf(tab)?.value ?: return
        if (!forceRefresh && (state is LoadedState || state is ErrorAppendWithFooter || state is Loading)) return
        autoLoadStopped.remove(tab)
        loadInitial(tab)
    }

    /** Next page of [tab] when one exists and no load of the tab is running. */
    fun loadNextPage(tab: ChannelTab) {
        val controller = pagination.getValue(tab)
        if (controller.isInitialLoading || controller.isAppending || controller.hasReachedEnd ||
            controller.nextPage == null
        ) {
            return
        }
        // Set before the launch so a second call in the same frame sees it.
        controller.isAppending = true
        viewModelScope.launch { loadNextPageTab(tab, controller) }
    }

    /** Marks that [tab] stopped filling its screen by itself; a reload of the tab clears it. */
    fun setAutoLoadStopped(tab: ChannelTab, stopped: Boolean) {
        if (stopped) autoLoadStopped.add(tab) else autoLoadStopped.remove(tab)
    }

    internal fun beginInitialTabLoad(tab: ChannelTab) {
        val controller = pagination.getValue(tab)
        controller.nextPage = null
        controller.hasReachedEnd = false
        stateOf(tab)?.value = Loading
    }

    /**
     * Uploads come through the channel's uploads playlist; when the repository says that is not
     * possible (IOException), this and every later page of the tab go through the channel tab.
     */
    internal suspend fun loadVideosInitial(controller: ChannelTabPagination) =
        loadFirstPage(videosState, controller) { page -> fetchVideos(controller, page) }

    internal suspend fun loadLiveInitial(controller: ChannelTabPagination) =
        loadFirstPage(liveState, controller) { page -> repository.getLiveStreams(channelId, page) }

    internal suspend fun loadShortsInitial(controller: ChannelTabPagination) =
        loadFirstPage(shortsState, controller) { page -> repository.getShorts(channelId, page) }

    internal suspend fun loadPlaylistsInitial(controller: ChannelTabPagination) =
        loadFirstPage(playlistsState, controller) { page -> repository.getPlaylists(channelId, page) }

    internal suspend fun appendVideos(controller: ChannelTabPagination) =
        appendPage(videosState, controller) { page -> fetchVideos(controller, page) }

    internal suspend fun appendLiveTab(controller: ChannelTabPagination) =
        appendPage(liveState, controller) { page -> repository.getLiveStreams(channelId, page) }

    internal suspend fun appendShorts(controller: ChannelTabPagination) =
        appendPage(shortsState, controller) { page -> repository.getShorts(channelId, page) }

    internal suspend fun appendPlaylists(controller: ChannelTabPagination) =
        appendPage(playlistsState, controller) { page -> repository.getPlaylists(channelId, page) }

    internal fun showInitialTabError(tab: ChannelTab, message: String) {
        stateOf(tab)?.value = InitialError(message)
    }

    /** Keeps the items shown so far; the footer offers a retry of the same page. */
    internal fun showTabErrorAppend(tab: ChannelTab, message: String) {
        val state = stateOf(tab) ?: return
        state.value = ErrorAppendWithFooter(message, itemsOf(state.value), pagination.getValue(tab).nextPage, true)
    }

    private suspend fun fetchVideos(controller: ChannelTabPagination, page: Page?): ChannelPage<ChannelVideo> {
        if (!controller.videosUseChannelTab) {
            try {
                return repository.getVideos(channelId, page)
            } catch (e: IOException) {
                controller.videosUseChannelTab = true
            }
        }
        return repository.getVideosViaChannelTab(channelId, page)
    }

    private suspend fun <T> loadFirstPage(
        state: MutableStateFlow<ListUiState<T>>,
        controller: ChannelTabPagination,
        fetch: suspend (Page?) -> ChannelPage<T>,
    ) {
        val page = fetch(null)
        controller.nextPage = page.nextPage
        controller.hasReachedEnd = page.nextPage == null
        state.value = if (page.items.isEmpty()) {
            EmptyListState
        } else {
            LoadedState(page.items, page.nextPage, false, page.nextPage != null)
        }
    }

    private suspend fun <T> appendPage(
        state: MutableStateFlow<ListUiState<T>>,
        controller: ChannelTabPagination,
        fetch: suspend (Page?) -> ChannelPage<T>,
    ) {
        val shown = itemsOf(state.value)
        state.value = LoadedState(shown, controller.nextPage, true, true)
        val page = fetch(controller.nextPage)
        controller.nextPage = page.nextPage
        controller.hasReachedEnd = page.nextPage == null
        state.value = LoadedState(shown + page.items, page.nextPage, false, page.nextPage != null)
    }

    private fun <T> itemsOf(state: ListUiState<T>): List<T> = when (state) {
        is LoadedState -> state.items
        is ErrorAppendWithFooter -> state.items
        else -> emptyList()
    }

    /** The list state of [tab]; the About tab shows [aboutState] and has none. */
    @Suppress("UNCHECKED_CAST")
    private fun stateOf(tab: ChannelTab): MutableStateFlow<ListUiState<Any?>>? = when (tab) {
        ChannelTab.VIDEOS -> videosState
        ChannelTab.LIVE -> liveState
        ChannelTab.SHORTS -> shortsState
        ChannelTab.PLAYLISTS -> playlistsState
        ChannelTab.ABOUT -> null
    } as MutableStateFlow<ListUiState<Any?>>?
}
