package app.player3

import android.net.Uri
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView

import com.veldevex.tube.data.extractor.AudioTrack
import com.veldevex.tube.data.extractor.AudioTrackKind
import com.veldevex.tube.data.extractor.AudioTrackSource
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.data.extractor.VideoTrack
import com.veldevex.tube.player.DashSourceBuilder
import com.veldevex.tube.player.MpdTtlWatcher
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PlayerRepository
import com.veldevex.tube.player.SegmentDataSourceFactoryProvider
import com.veldevex.tube.player.SourceDecision
import com.veldevex.tube.player.SyntheticDashMpdRegistry
import com.veldevex.tube.player.applyCaptionStyle

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Per-video player glue. Each [bind] call resolves streams for a video and plays it.
 * Call [forceRefreshCurrent] to force a fresh resolve of the bound video.
 *
 * source selection:
 * 1. try [DashSourceBuilder] first;
 * 2. on null fall back to the legacy track-picking selector (480p
 * cap, muxed preferred, merged separate video+audio).
 */
class PlayerBinder(
    val player: ExoPlayer?,
    private val playerRepository: PlayerRepository,
    private val dashSourceBuilder: DashSourceBuilder,
    private val dataSourceFactoryProvider: SegmentDataSourceFactoryProvider,
    private val syntheticDashMpdRegistry: SyntheticDashMpdRegistry? = null,
    // Optional; without flags (or registry) no TTL watcher is armed.
    private val playbackFeatureFlags: PlaybackFeatureFlags? = null,
) {
    internal var playerView: PlayerView? = null

    // Selected audio language per videoId, guarded by synchronized blocks.
    private val audioLanguageByVideo = mutableMapOf<String, String>()

    /**
     * Emits the videoId when streams can't be resolved or no media source
     * can be built from them.
     */
    private val _resolveFailures = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 4,
    )
    val resolveFailures: SharedFlow<String> = _resolveFailures.asSharedFlow()

    // Emits each successful stream resolve as (videoId, streams).
    private val _resolveResults = MutableSharedFlow<Pair<String, ResolvedStreams>>(
        replay = 1,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val resolveResults: SharedFlow<Pair<String, ResolvedStreams>> = _resolveResults.asSharedFlow()

    // Last-resolved streams per videoId, so audio-language switches can
    // rebuild the MediaSource from memory. Access-ordered LRU map,
    // `synchronized` on `streamsCache` at access sites.
    private val streamsCache: LinkedHashMap<String, ResolvedStreams> =
        object : LinkedHashMap<String, ResolvedStreams>(8, 0.75f, /* accessOrder = */ true) {
            // Access-ordered, so a get counts as use. Adding a 7th entry evicts the least recently
            // read or written video.
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, ResolvedStreams>?): Boolean =
                size > 6
        }

    /**
     * Expiry watcher for the current synthetic DASH source, if any. On
     * expiry it triggers [forceRefreshCurrent] for its video.
     */
    @Volatile
    private var ttlWatcher: MpdTtlWatcher? = null

    /**
     * Scope for stream-resolve work: a supervisor job on the main dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    // Monotonic reload token — every bind / audio switch bumps it. Stale resolves
    // check `generation == reloadCounter.get()` before touching the player
    // so an older resolve can't overwrite a newer one.
    private val reloadCounter = AtomicInteger(0)

    // Listener attached to the player whenever a new view is bound.
    private val listener = SubtitleListener(this)

    @Volatile
    private var currentVideoId: String? = null

    @Volatile
    private var currentStreamKey: String? = null

    // Current resolve job.
    private var loadJob: Job? = null

    /**
     * Volatile flag consulted by [bind]; when set, [bind] no-ops.
     */
    @Volatile
    private var released: Boolean = false

    /**
     * Binds [view] and resolves + plays [videoId]. [forceRefresh] bypasses
     * cached streams; [clearPrevious] stops the player and clears its items first.
     */
    fun bind(
        view: PlayerView,
        videoId: String,
        streamKey: String?,
        forceRefresh: Boolean,
        clearPrevious: Boolean = false,
    ) {
        if (released) {
            android.util.Log.w("PlayerBinder", "bind ignored after cancelScope (videoId=$videoId) — late-callback race or stale binder reuse")
            return
        }
        // Incremented before anything else so every resolve started earlier sees a mismatch at its
        // next check and leaves the player alone.
        val generation = reloadCounter.incrementAndGet()
        currentStreamKey = streamKey
        currentVideoId = videoId
        loadJob?.cancel()

        // Identity check; rebinding the same view skips reattaching, restyling and the listener
        // swap.
        if (playerView !== view) {
            // Swap views — detach old, attach new.
            playerView?.player = null
            view.player = player
            playerView = view
            // Apply caption styling to the newly bound view.
            view.subtitleView?.let { subtitleView ->
                applyCaptionStyle(subtitleView)
            }
            if (player != null) {
                // Removing first keeps the listener attached once when views are swapped
                // repeatedly.
                player.removeListener(listener)
                player.addListener(listener)
            }
        }

        // Stop the previous video and clear its items before the new resolve runs.
        if (clearPrevious && player != null) {
            (player as ExoPlayer).stop()
            (player as ExoPlayer).clearMediaItems()
        }

        // Any TTL watcher held for the prior video goes away; a new one is
        // armed after the resolve if the source is a local DASH source.
        ttlWatcher?.cancel()
        // Cleared before the new resolve, so expiry of the previous video's source can't trigger a
        // refresh in the meantime.
        ttlWatcher = null

        // Main.immediate runs the coroutine at once when bind is already on the main thread, up to
        // the first suspension inside resolveStreams.
        loadJob = scope.launch {
            resolveAndPlay(videoId, generation, streamKey, forceRefresh)
        }
    }

    private suspend fun resolveAndPlay(
        videoId: String,
        generation: Int,
        streamKey: String?,
        forceRefresh: Boolean,
    ) {
        // runCatching also catches the CancellationException of a cancelled job, so a cancelled
        // resolve shows up here as null. The generation check below drops it, because every path
        // that cancels loadJob bumps reloadCounter first.
        val resolved = runCatching {
            playerRepository.resolveStreams(videoId, forceRefresh = forceRefresh, streamKey = streamKey)
        }.onFailure { t ->
            android.util.Log.w("PlayerBinder", "resolveStreams failed for $videoId (forceRefresh=$forceRefresh): ${t.javaClass.simpleName} ${t.message}")
        }.getOrNull()

        // drop the result if a newer bind has fired.
        if (generation != reloadCounter.get()) return

        // Cached progressive URLs that have expired are re-resolved once;
        // on failure the cached result is kept.
        val result =
            if (!forceRefresh && resolved != null && resolved.hlsUrl == null && resolved.dashUrl == null &&
                resolved.areUrlsExpired()
            ) {
                android.util.Log.d("PlayerBinder", "cached URLs expired for $videoId — re-resolving fresh")
                val fresh = runCatching {
                    playerRepository.resolveStreams(videoId, forceRefresh = true, streamKey = streamKey)
                }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                // The second resolve suspends as well, so the generation must be checked again. A
                // failed fresh resolve falls back to the expired cached result.
                if (generation != reloadCounter.get()) return
                fresh ?: resolved
            } else {
                resolved
            }

        if (result == null) {
            // tryEmit never suspends. With no collector the id is dropped, and with 4 unconsumed
            // items buffered it returns false and drops this one.
            _resolveFailures.tryEmit(videoId)
            return
        }
        // The unfiltered result is cached, so a later audio switch can still choose among all
        // tracks.
        synchronized(streamsCache) { streamsCache[videoId] = result }
        // replay = 1 gives late collectors the latest result, and DROP_OLDEST means this tryEmit
        // never fails.
        _resolveResults.tryEmit(videoId to result)

        // Apply persisted user language if any, falling back to the
        // original-marked track, then to the first track with a language.
        // The result is cached before filtering so the full track list stays available.
        val savedLanguage = synchronized(audioLanguageByVideo) { audioLanguageByVideo[videoId] }
        // Order: saved user choice, then the ORIGINAL-kind track, then the first track with a
        // non-blank language. It stays null when no track has a language.
        val preferredLang = savedLanguage
            ?: result.audioTracks.firstOrNull { it.trackType == AudioTrackKind.ORIGINAL }?.language
            ?: result.audioTracks.firstOrNull { !it.language.isNullOrBlank() }?.language

        // Persist the resolved default when there's no user choice yet.
        if (savedLanguage == null && !preferredLang.isNullOrBlank()) {
            // The resolved default is stored as if chosen, so later binds of this video take the
            // saved branch above.
            setAudioLanguage(videoId, preferredLang)
        }

        // Filter audioTracks to the preferred language so the
        // MediaSource is built with that language.
        val resultForBuild = if (!preferredLang.isNullOrBlank()) {
            val filtered = result.audioTracks.filter { it.language == preferredLang }
            // When no track matches, all tracks are kept rather than building with no audio.
            if (filtered.isNotEmpty()) result.copy(audioTracks = filtered) else result
        } else result

        // primary path — DashSourceBuilder; legacy selector otherwise.
        val builtDash = buildDashSource(resultForBuild)
        // A fresh bind caps the legacy pick at 480, while switchAudioTrack passes no cap and takes
        // the largest track.
        val mediaSource =
            builtDash?.source ?: buildMediaSource(resultForBuild, LEGACY_DEFAULT_MAX_HEIGHT_PORTRAIT)

        if (mediaSource == null) {
            _resolveFailures.tryEmit(videoId)
            return
        }
        // re-check generation immediately before mutating the player.
        if (generation != reloadCounter.get()) return
        if (player == null) return

        (player as ExoPlayer).setMediaSource(mediaSource)
        // Keep the current video repeating.
        (player as ExoPlayer).repeatMode = Player.REPEAT_MODE_ONE
        (player as ExoPlayer).prepare()
        (player as ExoPlayer).playWhenReady = true

        ttlWatcher?.cancel()
        ttlWatcher = null
        // arm the expiry watcher only for a local DASH source.
        if (playbackFeatureFlags != null && playbackFeatureFlags.isTtlWatcherEnabled &&
            syntheticDashMpdRegistry != null && builtDash?.decision is SourceDecision.LocalDash
        ) {
            // The watcher passes its own videoId, so a late expiry after another video is bound
            // becomes a no-op in forceRefreshCurrent.
            syntheticDashMpdRegistry.registerPlaying(
                videoId,
                SyntheticDashMpdRegistry.Entry(builtDash.decision.dataUri, builtDash.expiresAtMs),
            )
            val watcher = MpdTtlWatcher(videoId, syntheticDashMpdRegistry, { forceRefreshCurrent(videoId) })
            watcher.start(scope)
            ttlWatcher = watcher
        }
    }

    private fun buildMediaSource(
        streams: ResolvedStreams,
        cap: Int?,
    ): MediaSource? {
        val dataSourceFactory = dataSourceFactoryProvider.forStreams(streams)
        // The video's source carries its captions, a text track per language.
        val captions = streams.subtitleTracks.map {
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url)).setMimeType(MimeTypes.TEXT_VTT).setLanguage(it.languageCode).build()
        }
        fun captioned(url: String) = DefaultMediaSourceFactory(dataSourceFactory)
            .createMediaSource(MediaItem.Builder().setUri(url).setSubtitleConfigurations(captions).build())

        // Prefer muxed (has URL + non-video-only). Fall back to separate video +
        // its best audio via a merged source, or just video when no audio tracks.
        //
        // Each candidate list is URL-filtered before `pickVideoTrack` picks
        // a winner.
        val muxedVideoTrack =
            pickVideoTrack(
                candidates = streams.videoTracks.filterNot { it.isVideoOnly || it.url.isNullOrBlank() },
                cap = cap,
            )
        // url!! holds because the candidates were filtered to non-blank URLs.
        if (muxedVideoTrack != null) {
            return captioned(muxedVideoTrack.url!!)
        }

        // The muxed pick returns null only when no muxed track has a URL, since pickVideoTrack
        // returns a track for any non-empty list. So these candidates are all video-only.
        val videoOnlyTrack =
            pickVideoTrack(
                candidates = streams.videoTracks.filter { !it.url.isNullOrBlank() },
                cap = cap,
            )
        // Missing bitrate counts as 0. On equal bitrates the first listed track wins.
        val bestAudio =
            streams.audioTracks
                .filter { !it.url.isNullOrBlank() }
                .maxByOrNull { it.bitrate ?: 0 }

        if (videoOnlyTrack != null && bestAudio != null) {
            val videoSource = captioned(videoOnlyTrack.url!!)
            val audioSource =
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(bestAudio.url!!))
            return MergingMediaSource(videoSource, audioSource)
        }

        // Plays video with no audio when no audio track has a URL.
        if (videoOnlyTrack != null) {
            return captioned(videoOnlyTrack.url!!)
        }
        // Audio tracks with URLs alone never produce a source. A video track with a URL is
        // required.
        return null
    }

    /**
     * Selection policy, over URL-present tracks:
     * 1. If [cap] is null, pick the largest by (size, bitrate).
     * 2. Otherwise prefer tracks with size ∈ 1..cap (`1` excludes
     *    malformed zero-size entries) and pick the largest of them.
     * 3. If no tracks fit under the cap, pick the smallest track, and
     *    the lowest bitrate on ties (missing bitrate sorts last).
     */
    private fun pickVideoTrack(
        candidates: List<VideoTrack>,
        cap: Int?,
    ): VideoTrack? {
        val withUrl = candidates.filter { !it.url.isNullOrBlank() }
        // Missing bitrate counts as 0 here, so it ranks lowest among equal sizes.
        val bySize = compareBy<VideoTrack> { it.intrinsicHeightKey() }.thenBy { it.bitrate ?: 0 }
        if (cap == null) {
            return withUrl.maxWithOrNull(bySize)
        }
        val underCap =
            withUrl.filter { track ->
                val h = track.intrinsicHeightKey()
                // The key is the larger positive side, so for cap 480, 854x480 (key 854) and
                // 640x360 (key 640) are excluded while 426x240 (key 426) fits. A zero or missing
                // size (key 0) never fits.
                h in 1..cap
            }
        if (underCap.isNotEmpty()) {
            return underCap.maxWithOrNull(bySize)
        }
        // Reached only when nothing fits, e.g. cap 480 with keys 640 and 854 picks 640. On equal
        // keys a missing bitrate counts as Int.MAX_VALUE, so it loses to any known bitrate.
        return withUrl.minWithOrNull(
            compareBy<VideoTrack> { it.intrinsicHeightKey() }
                .thenBy { it.bitrate ?: Int.MAX_VALUE },
        )
    }

    /**
     * Force a cache-bypassed re-resolve of the currently bound video.
     *
     * `expectedVideoId` — if non-null, it is compared against
     * [currentVideoId] and the refresh no-ops on mismatch. `null`
     * refreshes whatever is bound.
     */
    fun forceRefreshCurrent(expectedVideoId: String? = null) {
        // A no-op until both a view and a video have been bound.
        val view = playerView ?: return
        val videoId = currentVideoId ?: return
        if (expectedVideoId != null && expectedVideoId != videoId) {
            android.util.Log.d(
                "PlayerBinder",
                "forceRefreshCurrent skipped: expected=$expectedVideoId, current=$videoId",
            )
            return
        }
        val streamKey = currentStreamKey
        // clearPrevious = false keeps the current item playing until the new source is set.
        bind(view, videoId, streamKey, forceRefresh = true, clearPrevious = false)
    }

    /**
     * update the persisted audio language for [videoId]; null or blank
     * clears it.
     */
    fun setAudioLanguage(
        videoId: String,
        language: String?,
    ) {
        synchronized(audioLanguageByVideo) {
            // A null or blank language removes the entry, so the next bind falls back to the
            // track-based default.
            if (language.isNullOrBlank()) {
                audioLanguageByVideo.remove(videoId)
            } else {
                audioLanguageByVideo[videoId] = language
            }
        }
    }

    /**
     * return the last-resolved [ResolvedStreams] for [videoId],
     * or null if none is cached.
     */
    fun getCachedStreams(videoId: String): ResolvedStreams? =
        synchronized(streamsCache) { streamsCache[videoId] }

    /**
     * Switches the audio of the bound video to [track] without a new resolve:
     * persists the track's language, rebuilds the source from the cached
     * [ResolvedStreams] with [track] as the only audio track ([buildDashSource]
     * first, the legacy MediaSource builder as fallback) and keeps the
     * playback position and play state.
     */
    fun switchAudioTrack(
        videoId: String,
        track: AudioTrack,
    ) {
        // Only the bound video is switched. A video with nothing cached is ignored.
        if (videoId != currentVideoId) return
        val cached = getCachedStreams(videoId) ?: return
        // The language is stored before the build, so when no source can be built it stays changed
        // while playback is left as is.
        setAudioLanguage(videoId, track.language)

        val filteredStreams =
            cached.copy(
                audioTracks = listOf(track),
            )
        // For a WEB_DUB choice the cache keeps the VR_NATIVE tracks plus the choice. The player
        // source still gets only the chosen track.
        val streamsForCache =
            if (track.source == AudioTrackSource.WEB_DUB) {
                // Keep the VR_NATIVE tracks next to the chosen WEB_DUB track
                // in the cached copy.
                val supplemental = cached.audioTracks.filter {
                    it.source == AudioTrackSource.VR_NATIVE
                }
                cached.copy(
                    audioTracks = supplemental + track,
                )
            } else {
                filteredStreams
            }
        if (player == null) return
        // Capture resume position and play state before the rebuild.
        val resumeAtMs = (player as ExoPlayer).currentPosition
        val resumePlayWhenReady = (player as ExoPlayer).playWhenReady

        val builtDash = buildDashSource(filteredStreams)
        val mediaSource =
            builtDash?.source ?: buildMediaSource(
                filteredStreams,
                /* cap = */ null,
            )
                ?: return

        // Bump the generation counter so any running resolve is considered
        // stale, and cancel the in-flight load job before setting the new
        // MediaSource.
        reloadCounter.incrementAndGet()
        // The counter is bumped before the cancel, so a resolve cancelled mid-call yields null and
        // then fails its generation check instead of emitting a resolve failure.
        loadJob?.cancel()

        // Cache the post-switch stream set.
        synchronized(streamsCache) { streamsCache[videoId] = streamsForCache }

        // swap the source, prepare, then seek back and restore the play state.
        (player as ExoPlayer).setMediaSource(mediaSource)
        (player as ExoPlayer).repeatMode = Player.REPEAT_MODE_ONE
        (player as ExoPlayer).prepare()
        (player as ExoPlayer).seekTo(resumeAtMs)
        (player as ExoPlayer).setPlayWhenReady(resumePlayWhenReady)
    }

    /**
     * Detaches the player from the bound view and stops the watcher and every resolve; later
     * binds are ignored. The player itself belongs to the caller and is not released.
     */
    fun release() {
        released = true
        player?.removeListener(listener)
        playerView?.player = null
        playerView = null
        ttlWatcher?.cancel()
        ttlWatcher = null
        reloadCounter.incrementAndGet()
        scope.cancel()
        currentVideoId = null
    }

    private fun buildDashSource(streams: ResolvedStreams): DashSourceBuilder.BuiltSource? {
        // A throw inside the builder is logged and treated as "no DASH source",
        // so the legacy selector is used instead of crashing.
        return runCatching {
            // A throw here is caught and logged, and the caller then falls back to the legacy
            // selector.
            dashSourceBuilder.build(streams = streams)
        }.onFailure { t ->
            android.util.Log.w("PlayerBinder", "DashSourceBuilder.build failed for ${streams.streamId}: ${t.javaClass.simpleName} ${t.message}")
        }.getOrNull()
    }

    /** Size sort key: the larger positive dimension, else the height, else 0. */
    private fun VideoTrack.intrinsicHeightKey(): Int =
        listOfNotNull(width, height).filter { it > 0 }.maxOrNull() ?: height ?: 0

    companion object {
        /** Height cap used by the legacy MediaSource selector on a fresh bind. */
        private const val LEGACY_DEFAULT_MAX_HEIGHT_PORTRAIT = 480
    }
}
