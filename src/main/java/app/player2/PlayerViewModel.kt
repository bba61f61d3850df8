package app.player2

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.impl.CacheManager
import app.download.impl.DownloadEntry
import app.events.FragmentHelper
import app.metrics.MetricsCollector
import app.metrics.PlaybackEventListener
import app.streams.StreamState
import com.veldevex.tube.data.extractor.AudioLanguageOption
import com.veldevex.tube.data.extractor.AudioTrack
import com.veldevex.tube.data.extractor.AudioTrackKind
import com.veldevex.tube.data.extractor.DubAudioEnumerator
import com.veldevex.tube.data.extractor.DubAudioResolver
import com.veldevex.tube.data.extractor.ExtractorClient
import com.veldevex.tube.data.extractor.PlaybackSelection
import com.veldevex.tube.data.extractor.QualitySelectionOrigin
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.data.extractor.SubtitleTrack
import com.veldevex.tube.data.extractor.VideoTrack
import com.veldevex.tube.data.extractor.withDubLanguages
import com.veldevex.tube.data.local.FavoritesRepository
import com.veldevex.tube.data.playlist.PlaylistDetailRepository
import com.veldevex.tube.data.source.AvailabilityCheckType
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.play.R
import com.veldevex.tube.player.ContentUnavailableException
import com.veldevex.tube.player.ExtractionRateLimiter
import com.veldevex.tube.player.ExtractionRateLimiter.RateLimitResult
import com.veldevex.tube.player.ExtractionRateLimiter.RequestKind
import com.veldevex.tube.player.PlayerRepository
import com.veldevex.tube.player.StreamPrefetchService
import com.veldevex.tube.player.SyntheticDashMpdRegistry
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The player screen's state: the current item and its queue (the playlist it was opened from,
 * paged in), the resolved streams and the chosen tracks, favourite and download state, and the
 * recovery of failed streams within the extraction rate limit.
 */
class PlayerViewModel(
    val repository: PlayerRepository,
    val downloadManager: CacheManager,
    val playlistDetailRepository: PlaylistDetailRepository,
    val rateLimiter: ExtractionRateLimiter,
    val prefetchService: StreamPrefetchService,
    val favoritesRepository: FavoritesRepository,
    val errorLogger: PlaybackEventListener,
    val metrics: MetricsCollector,
    val streamRegistry: SyntheticDashMpdRegistry,
    val extractorClient: ExtractorClient,
    val dubAudioEnumerator: DubAudioEnumerator,
    val dubAudioResolver: DubAudioResolver,
    val contentService: ContentService,
) : ViewModel() {

    val mutableUiState = MutableStateFlow(
        PlayerState(
            audioOnly = false,
            hasVideoTrack = true,
            currentItem = null,
            upNext = emptyList(),
            excludedItems = emptyList(),
            currentDownload = null,
            streamState = StreamState.Idle,
            selectedSubtitle = null,
            lastAnalyticsEvent = null,
            hasNext = false,
            hasPrevious = false,
            retryCount = 0,
            isFavorite = false,
        ),
    )
    val uiState: StateFlow<PlayerState> get() = mutableUiState

    val events = MutableSharedFlow<PlayerEvent>(extraBufferCapacity = 8)

    val ioDispatcher = Dispatchers.IO

    @JvmField var currentItem: UpNextItem? = null
    @JvmField val upNext = ArrayList<UpNextItem>()
    @JvmField val history = ArrayList<UpNextItem>()
    private val excluded = ArrayList<UpNextItem>()
    var pagingState: PlaylistPagingState? = null

    @JvmField var loadJob: Job? = null
    @JvmField var resolveJob: Job? = null
    @JvmField var recoveryJob: Job? = null

    /** Automatic refreshes of the current item so far; reset when an item starts. */
    var retryCount = 0
    /** Set by an automatic refresh that should resume playback once the stream is back. */
    var unpauseOnReady = false

    var downloads: List<DownloadEntry> = emptyList()

    internal val prefetchCache = LinkedHashMap<String, CachedPrefetch>()
    val maxPrefetchItems = 2
    var upNextVideoId: String? = null
    var upNextReady = false

    /** Playable web dub tracks by "videoId|language". */
    val dubAudioTracks = HashMap<String, AudioTrack>()
    val dubAudioLists = HashMap<String, List<AudioLanguageOption>>()
    val inFlight: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()
    var pendingWebDubTrack: AudioTrack? = null
    var pendingWebDubSelection: PlaybackSelection? = null
    /** A quality cap chosen while the stream's URLs had expired (u0_2 case 16); the refresh applies it. */
    var pendingQualityCap: VideoTrack? = null

    private var started = false

    init {
        viewModelScope.launch { PlayerDataLoader("downloads", this@PlayerViewModel)() }
        viewModelScope.launch { PlayerDataLoader("favorite", this@PlayerViewModel)() }
    }

    fun clock(): Long = System.currentTimeMillis()

    /**
     * Starts the screen's video once per view model: the player's arguments name the video, what
     * is shown of it until its details load, and the playlist it plays from.
     */
    fun start(args: Bundle) {
        if (started) return
        val videoId = args.getString("videoId")?.takeIf { it.isNotBlank() }
            ?: args.getString("streamUrl")?.let(::videoIdFromUrl)
            ?: return
        started = true
        val item = UpNextItem(
            id = videoId,
            title = args.getString("title") ?: args.getString("streamTitle").orEmpty(),
            channelName = args.getString("channelName").orEmpty(),
            durationSeconds = args.getInt("durationSeconds", 0),
            streamId = videoId,
            thumbnailUrl = args.getString("thumbnailUrl")?.takeIf { it.isNotBlank() },
            // Lists without descriptions hand an empty one: the video's details then bring it.
            description = args.getString("description")?.takeIf { it.isNotBlank() },
            viewCount = args.getLong("viewCount", -1L).takeIf { it >= 0 },
            sourceChannelId = args.getString("channelId"),
        )
        playItem(item, true)
        args.getString("playlistId")?.takeIf { it.isNotBlank() }?.let { playlistId ->
            pagingState = PlaylistPagingState(playlistId, null, 0, true, false, 0L)
            loadJob = viewModelScope.launch { PlayerDataLoader("queue", this@PlayerViewModel)() }
        }
    }

    /** Loads the first page of the playlist the video was opened from, after the current video. */
    suspend fun loadPlayerData() {
        val paging = pagingState ?: return
        val page = try {
            playlistDetailRepository.getItems(paging.playlistId, null, 0)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w("PlayerViewModel", "Queue load failed for ${paging.playlistId}", e)
            pagingState = paging.copy(hasMore = false, pagingFailed = true)
            notifyQueueChanged()
            return
        }
        val items = page.items.map { it.toUpNextItem() }
        val currentId = currentItem?.streamId
        val after = items.indexOfFirst { it.streamId == currentId }
        addToQueue(if (after >= 0) items.drop(after + 1) else items.filter { it.streamId != currentId })
        pagingState = paging.copy(
            nextPage = page.nextPage,
            nextItemOffset = page.nextItemOffset,
            hasMore = page.nextPage != null,
            lastPageFetchMs = clock(),
        )
        emitEvent(QueueHydratedEvent(excluded.size, upNext.firstOrNull()))
        notifyQueueChanged()
        prefetchUpNext()
    }

    /** Appends the playlist's next page to the queue; false when there is none or it failed. */
    suspend fun loadMoreUpNext(): Boolean {
        val paging = pagingState ?: return false
        if (!paging.hasMore || paging.nextPage == null) return false
        return try {
            val page = playlistDetailRepository.getItems(paging.playlistId, paging.nextPage, paging.nextItemOffset)
            addToQueue(page.items.map { it.toUpNextItem() })
            pagingState = paging.copy(
                nextPage = page.nextPage,
                nextItemOffset = page.nextItemOffset,
                hasMore = page.nextPage != null,
                pagingFailed = false,
                lastPageFetchMs = clock(),
            )
            notifyQueueChanged()
            true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            pagingState = paging.copy(pagingFailed = true)
            false
        }
    }

    /** Items the backend has withdrawn are kept apart as excluded. */
    private suspend fun addToQueue(items: List<UpNextItem>) {
        for (item in items) {
            val available = runCatching { contentService.verifyAvailable(AvailabilityCheckType.VIDEO, item.streamId) }.getOrDefault(true)
            if (available) upNext.add(item) else excluded.add(item.copy(isExcluded = true))
        }
    }

    private fun com.veldevex.tube.data.playlist.PlaylistItem.toUpNextItem() = UpNextItem(
        id = videoId,
        title = title,
        channelName = channelName.orEmpty(),
        durationSeconds = durationSeconds ?: 0,
        streamId = videoId,
        thumbnailUrl = thumbnailUrl,
        viewCount = viewCount,
    )

    /** Publishes the queue: current item, up next, excluded items and the navigation flags. */
    fun notifyQueueChanged() {
        upNextVideoId = upNext.firstOrNull()?.streamId
        val state = StateUpdater(this, pagingState?.hasMore == true).invoke(mutableUiState.value)
        mutableUiState.value = state.copy(excludedItems = excluded.toList())
    }

    /** Records an analytics event as the state's latest one. */
    fun emitEvent(event: FragmentHelper) {
        Log.d("PlayerViewModel", "event: $event")
        mutableUiState.value = mutableUiState.value.copy(lastAnalyticsEvent = event)
    }

    /**
     * Plays [item]: its streams come from a prefetch when one is ready, else from the resolver;
     * details it lacks (a queued item's description) are fetched. [autoPlay] false loads the item paused.
     */
    fun playItem(item: UpNextItem, autoPlay: Boolean = true) {
        resolveJob?.cancel()
        recoveryJob?.cancel()
        currentItem?.let { if (it.streamId != item.streamId) metrics.endSession(it.streamId) }
        currentItem = item
        retryCount = 0
        unpauseOnReady = autoPlay
        pendingWebDubTrack = null
        pendingWebDubSelection = null
        metrics.startSession(item.streamId)
        mutableUiState.value = mutableUiState.value.copy(
            streamState = StreamState.Loading,
            selectedSubtitle = null,
            retryCount = 0,
        )
        notifyQueueChanged()
        if (item.description == null || item.viewCount == null || item.title.isBlank()) {
            viewModelScope.launch {
                val metadata = runCatching { withContext(ioDispatcher) { FavoriteToggleCoroutine(this@PlayerViewModel, item, 0)() } }.getOrNull()
                    as? com.veldevex.tube.data.extractor.VideoMetadata ?: return@launch
                val current = currentItem ?: return@launch
                if (current.streamId != item.streamId) return@launch
                currentItem = current.copy(
                    title = current.title.ifBlank { metadata.title.orEmpty() },
                    channelName = current.channelName.ifBlank { metadata.channelName.orEmpty() },
                    description = current.description ?: metadata.description,
                    viewCount = current.viewCount ?: metadata.viewCount,
                    thumbnailUrl = current.thumbnailUrl ?: metadata.thumbnailUrl,
                )
                notifyQueueChanged()
            }
        }
        resolveJob = viewModelScope.launch {
            val streams = try {
                takePrefetched(item.streamId) ?: ResolveStreamsTask(this@PlayerViewModel, item, false, 0)()
            } catch (e: ContentUnavailableException) {
                failStream(item, R.string.player_stream_unavailable)
                return@launch
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                errorLogger.onException(item.streamId, e)
                failStream(item, R.string.player_stream_error)
                return@launch
            }
            val selection = streams?.let { selectionFor(it, null, null) }
            if (selection == null) {
                failStream(item, R.string.player_stream_error)
                return@launch
            }
            rateLimiter.onExtractionSuccess(item.streamId)
            mutableUiState.value = mutableUiState.value.copy(streamState = PlaybackReadyState(item.streamId, selection))
            emitEvent(StreamResolvedEvent(item.streamId, selection.video?.qualityLabel))
            if (streams.isLive) scheduleLiveRefresh(streams)
            enumerateDubs(item.streamId)
            prefetchUpNext()
        }
    }

    private fun failStream(item: UpNextItem, messageRes: Int) {
        mutableUiState.value = mutableUiState.value.copy(streamState = ErrorState(messageRes))
        emitEvent(StreamFailedEvent(item.streamId))
    }

    private fun takePrefetched(videoId: String): ResolvedStreams? {
        val cached = synchronized(prefetchCache) { prefetchCache.remove(videoId) }
        if (cached != null && !cached.streams.areUrlsExpired()) return cached.streams
        return prefetchService.consumePrefetch(videoId)
    }

    /**
     * The tracks to play: the audio of [audioLanguage] (else the original, else the best), and the
     * tallest video within [capHeight] (720p without a cap), else the shortest.
     */
    fun selectionFor(streams: ResolvedStreams, capHeight: Int?, audioLanguage: String?): PlaybackSelection? {
        val audios = streams.audioTracks.filter { it.url.isNotBlank() }
        val audio = audios.filter { audioLanguage != null && it.language == audioLanguage }.maxByOrNull { it.bitrate ?: 0 }
            ?: audios.filter { it.trackType == AudioTrackKind.ORIGINAL }.maxByOrNull { it.bitrate ?: 0 }
            ?: audios.maxByOrNull { it.bitrate ?: 0 }
        val videos = streams.videoTracks.filter { !it.url.isNullOrBlank() }
        val limit = capHeight ?: DEFAULT_MAX_HEIGHT
        val byHeight = compareBy<VideoTrack> { it.height ?: 0 }.thenBy { !it.isVideoOnly }.thenBy { it.bitrate ?: 0 }
        val video = videos.filter { (it.height ?: 0) in 1..limit }.maxWithOrNull(byHeight) ?: videos.minByOrNull { it.height ?: 0 }
        if (audio == null) {
            // Without a separate audio track only a muxed video can play.
            if (video == null || video.isVideoOnly) return null
        }
        return PlaybackSelection(
            streamId = streams.streamId,
            video = video,
            audio = audio ?: com.veldevex.tube.data.extractor.AudioTrack(video!!.url!!, video.mimeType, null, video.codec),
            resolved = streams,
            userQualityCapHeight = capHeight,
            selectionOrigin = if (capHeight != null) QualitySelectionOrigin.MANUAL else QualitySelectionOrigin.AUTO,
        )
    }

    /** The ready state, when the current stream has been resolved. */
    fun readyState(): PlaybackReadyState? = mutableUiState.value.streamState as? PlaybackReadyState

    /** Plays the quality labelled [label] from now on. */
    fun selectQuality(label: String) {
        val ready = readyState() ?: return
        val track = ready.selection.resolved.videoTracks
            .filter { it.qualityLabel == label && !it.url.isNullOrBlank() }
            .maxByOrNull { it.bitrate ?: 0 } ?: return
        val selection = ready.selection.copy(
            video = track,
            userQualityCapHeight = track.height,
            selectionOrigin = QualitySelectionOrigin.MANUAL,
        )
        mutableUiState.value = mutableUiState.value.copy(streamState = PlaybackReadyState(ready.streamId, selection))
        emitEvent(QualityChangedEvent(label))
    }

    /**
     * A refresh asked for by the user or the recovery: runs when the rate limiter allows it, later
     * when it only delays it. False when it does not run now.
     */
    fun refreshStream(kind: RequestKind): Boolean {
        val item = currentItem ?: return false
        return when (val result = rateLimiter.acquire(item.streamId, kind)) {
            is RateLimitResult.Allowed -> {
                refreshStreams(item)
                true
            }
            is RateLimitResult.Delayed -> {
                recoveryJob?.cancel()
                recoveryJob = viewModelScope.launch { DelayedRefreshCoroutine(result, this@PlayerViewModel, item.streamId, kind).run() }
                false
            }
            is RateLimitResult.Blocked -> false
        }
    }

    /**
     * Refresh after a playback failure; [unpauseOnReady] resumes playback once the stream is back.
     * Automatic refreshes stop after [MAX_AUTO_REFRESHES], leaving the stream exhausted.
     */
    fun refresh(mode: RefreshMode, unpauseOnReady: Boolean) {
        if (mode == RefreshMode.AUTO) {
            if (retryCount >= MAX_AUTO_REFRESHES) {
                markRecoveryExhausted()
                return
            }
            retryCount++
            mutableUiState.value = mutableUiState.value.copy(retryCount = retryCount)
        }
        this.unpauseOnReady = unpauseOnReady
        refreshStream(if (mode == RefreshMode.AUTO) RequestKind.AUTO else RequestKind.MANUAL)
    }

    fun markRecoveryExhausted() {
        val ready = readyState() ?: return
        mutableUiState.value = mutableUiState.value.copy(streamState = RecoveryExhausted(ready.streamId, ready.selection))
    }

    /** Resolves [item] again, bypassing caches, and keeps the chosen quality and audio language. */
    fun refreshStreams(item: UpNextItem) {
        val previous = readyState()?.takeIf { it.streamId == item.streamId }?.selection
        streamRegistry.unregisterBoth(item.streamId)
        resolveJob?.cancel()
        resolveJob = viewModelScope.launch {
            val streams = try {
                ResolveStreamsTask(this@PlayerViewModel, item, true, 1)()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                errorLogger.onException(item.streamId, e)
                null
            }
            if (currentItem?.streamId != item.streamId) return@launch
            val cap = pendingQualityCap?.height ?: previous?.userQualityCapHeight
            pendingQualityCap = null
            val selection = streams?.let { selectionFor(it, cap, previous?.audio?.language) }
            if (selection == null) {
                if (previous != null) markRecoveryExhausted() else failStream(item, R.string.player_stream_error)
                return@launch
            }
            rateLimiter.onExtractionSuccess(item.streamId)
            mutableUiState.value = mutableUiState.value.copy(streamState = PlaybackReadyState(item.streamId, selection))
        }
    }

    /** Resolves a live stream again and hands the new selection to the player without a restart. */
    suspend fun reloadStream(streamId: String, currentSelection: PlaybackSelection) {
        val item = currentItem?.takeIf { it.streamId == streamId } ?: return
        val streams = runCatching { repository.resolveStreams(streamId, forceRefresh = true, channelId = item.sourceChannelId) }
            .getOrNull() ?: return
        val selection = selectionFor(streams, currentSelection.userQualityCapHeight, currentSelection.audio.language) ?: return
        mutableUiState.value = mutableUiState.value.copy(streamState = PlaybackReadyState(streamId, selection))
        events.emit(LiveRefreshReady(streamId, selection))
        scheduleLiveRefresh(streams)
    }

    private fun scheduleLiveRefresh(streams: ResolvedStreams) {
        val expiresAt = streams.videoTracks.mapNotNull { it.url }.plus(streams.audioTracks.map { it.url })
            .mapNotNull { runCatching { android.net.Uri.parse(it).getQueryParameter("expire")?.toLongOrNull() }.getOrNull() }
            .minOrNull()?.times(1000) ?: (streams.fetchedAt + ResolvedStreams.DEFAULT_URL_LIFETIME_MS)
        val delayMs = (expiresAt - LIVE_REFRESH_MARGIN_MS - clock()).coerceAtLeast(LIVE_REFRESH_MARGIN_MS)
        recoveryJob?.cancel()
        recoveryJob = viewModelScope.launch { refreshLiveStream(delayMs, streams) }
    }

    /** Moves to the next queued item; false when there is none yet (a next page may be loading). */
    fun skipToNext(reason: PlaybackReason, auto: Boolean): Boolean {
        if (upNext.isEmpty()) {
            if (pagingState?.hasMore == true) {
                // A page already loading is awaited: loading it twice would queue its items twice.
                val loading = loadJob?.takeIf { it.isActive }
                loadJob = viewModelScope.launch {
                    loading?.join()
                    if ((upNext.isNotEmpty() || loadMoreUpNext()) && upNext.isNotEmpty()) skipToNext(reason, auto)
                }
            }
            return false
        }
        val next = upNext.removeAt(0)
        currentItem?.let { history.add(it) }
        notifyQueueChanged()
        emitEvent(PlaybackStartedEvent(next, reason))
        playItem(next, true)
        if (upNext.size < 2 && loadJob?.isActive != true) loadJob = viewModelScope.launch { loadMoreUpNext() }
        return true
    }

    /** Plays a queued [item] the user picked; the items queued before it stay queued. */
    fun playFromQueue(item: UpNextItem) {
        if (!upNext.remove(item)) return
        currentItem?.let { history.add(it) }
        notifyQueueChanged()
        emitEvent(PlaybackStartedEvent(item, PlaybackReason.USER_SELECTED))
        playItem(item, true)
    }

    /** Starts the [maxPrefetchItems] queued items' stream resolution ahead of time. */
    private fun prefetchUpNext() {
        val next = upNext.take(maxPrefetchItems)
        if (next.isEmpty()) return
        upNextReady = false
        viewModelScope.launch { PrefetchCoroutine(this@PlayerViewModel, next.first().streamId, 2)() }
        if (next.size > 1) viewModelScope.launch { PrefetchTask(next.drop(1), this@PlayerViewModel)() }
    }

    /** Prefetches one queued video; true once its streams are cached. */
    suspend fun prefetchStreams(videoId: String): Boolean {
        val item = upNext.firstOrNull { it.streamId == videoId } ?: return false
        PrefetchTask(listOf(item), this)()
        return synchronized(prefetchCache) { videoId in prefetchCache }
    }

    fun onUpNextPrefetched() {
        Log.d("PlayerViewModel", "Up next ready: $upNextVideoId")
    }

    /** Lists the web dub languages of [videoId] once per video. */
    private fun enumerateDubs(videoId: String) {
        if (videoId in dubAudioLists || !inFlight.add(videoId)) return
        viewModelScope.launch(ioDispatcher) {
            runCatching { PrefetchCoroutine(this@PlayerViewModel, videoId, 4)() }
                .onFailure { if (it is CancellationException) throw it }
        }
    }

    /** Offers the enumerated dub languages next to the stream's own audio languages. */
    fun onDubTracksEnumerated(videoId: String, options: List<AudioLanguageOption>) {
        val ready = readyState()?.takeIf { it.streamId == videoId } ?: return
        val resolved = ready.selection.resolved.withDubLanguages(options)
        mutableUiState.value = mutableUiState.value.copy(
            streamState = PlaybackReadyState(videoId, ready.selection.copy(resolved = resolved)),
        )
    }

    /** Switches to a web dub track, resolving its playable URL first when it has none yet. */
    fun selectWebDubTrack(track: AudioTrack) {
        val ready = readyState() ?: return
        pendingWebDubTrack = track
        viewModelScope.launch(ioDispatcher) {
            val language = track.language ?: return@launch
            val key = ready.streamId + "|" + language
            val playable = dubAudioTracks[key] ?: runCatching {
                PrefetchCoroutine(this@PlayerViewModel, ready.streamId, 0)()
                dubAudioTracks[key]
            }.getOrNull()
            if (playable == null || playable.url.isBlank() || pendingWebDubTrack !== track) {
                if (pendingWebDubTrack === track) events.emit(FallbackState.instance)
                return@launch
            }
            val current = readyState()?.takeIf { it.streamId == ready.streamId } ?: return@launch
            val selection = current.selection.copy(
                audio = playable,
                resolved = current.selection.resolved.copy(
                    audioTracks = current.selection.resolved.audioTracks.filter { it.language != language } + playable,
                ),
            )
            pendingWebDubSelection = selection
            streamRegistry.unregisterBoth(ready.streamId)
            mutableUiState.value = mutableUiState.value.copy(streamState = PlaybackReadyState(ready.streamId, selection))
            prepareAudioSwap(current, selection)
        }
    }

    /** Tells the fragment to rebuild the source of [readyState]'s stream with [selection]'s audio. */
    suspend fun prepareAudioSwap(readyState: PlaybackReadyState, selection: PlaybackSelection) {
        events.emit(AudioTrackSwapReady(readyState.streamId, selection))
    }

    fun availableSubtitles(): List<SubtitleTrack> = readyState()?.selection?.resolved?.subtitleTracks.orEmpty()

    suspend fun toggleFavorite(item: UpNextItem) {
        FavoriteToggleCoroutine(this, item, 1)()
    }

    override fun onCleared() {
        currentItem?.let { metrics.endSession(it.streamId) }
        super.onCleared()
    }

    companion object {
        const val DEFAULT_MAX_HEIGHT = 720
        const val MAX_AUTO_REFRESHES = 2
        private const val LIVE_REFRESH_MARGIN_MS = 30_000L

        /** The latest download of [item]'s video, if any. */
        fun resolveDownload(item: UpNextItem?, entries: List<DownloadEntry>): DownloadEntry? =
            item?.let { entries.lastOrNull { entry -> entry.request.videoId == it.streamId } }

        /** The video id of a watch URL ("v" parameter) or short link (last path segment). */
        fun videoIdFromUrl(url: String): String? {
            val uri = android.net.Uri.parse(url)
            return (uri.getQueryParameter("v") ?: uri.lastPathSegment)?.takeIf { it.isNotBlank() }
        }
    }
}
