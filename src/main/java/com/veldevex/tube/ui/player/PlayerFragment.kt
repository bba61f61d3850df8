/*
 * Builds one ExoPlayer per view in onViewCreated, wires the player view, buttons, dialogs and
 * menu, and then collects the view model's state while the view is started. render draws each
 * state; for a ready stream, applySelection either keeps the source and updates its limits,
 * rebuilds it at the same position through handleLiveRefresh, or builds a fresh source with
 * buildMediaSource. A player error clears appliedSelection and starts one retry job, which asks
 * the view model to refresh; the new ready state then comes back through render. isFullscreen is
 * the only input of applyWindowState. onDestroyView undoes all of this, and binding and player are
 * null afterwards, so every helper first checks them for null.
 */
package com.veldevex.tube.ui.player

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.downloads.ui.DownloadViewHolder
import app.me.InjectedFragmentBase
import app.player.MultiTouchListener
import app.player2.AudioOnlyToggled
import app.player2.DownloadQualityDialogFragment
import app.player2.ErrorState
import app.player2.FragmentRunnable
import app.player2.LiveRefreshReady
import app.player2.PlaybackCompleted
import app.player2.PlaybackReadyState
import app.player2.PlaybackReason
import app.player2.PlaybackServiceConnection
import app.player2.PlayerActionListener
import app.player2.PlayerAnalyticsListener
import app.player2.PlayerClickListener
import app.player2.PlayerGestureListener
import app.player2.PlayerMenuListener
import app.player2.PlayerResultListener
import app.player2.PlayerState
import app.player2.PlayerViewModel
import app.player2.PlayerWatchdog
import app.player2.RecoveryExhausted
import app.player2.RefreshMode
import app.player2.ResizeModeAction
import app.player2.RetryOnRateLimit
import app.player2.StreamFailureRetry
import app.player2.SubtitleCueListener
import app.player2.SystemUiVisibilityListener
import app.player2.UpNextAdapter
import app.player2.UpNextItem
import app.player2.VideoSizeListener
import app.player2.ViewToggleListener
import app.player3.AudioTrackDialogFragment
import com.veldevex.tube.data.extractor.PlaybackSelection
import com.veldevex.tube.databinding.FragmentPlayerBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.player.AdaptiveBufferPolicy
import com.veldevex.tube.player.ColdStartQualityChooser
import com.veldevex.tube.player.DashSourceBuilder
import com.veldevex.tube.player.HlsPoisonRegistry
import com.veldevex.tube.player.MediaSessionMetadataManager
import com.veldevex.tube.player.MediaSourceResult
import com.veldevex.tube.player.NeverFreezeTrackSelectionFactory
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PlaybackService
import com.veldevex.tube.player.SegmentDataSourceFactoryProvider
import com.veldevex.tube.player.SourceDecision
import com.veldevex.tube.player.StreamRequestTelemetry
import com.veldevex.tube.player.SyntheticDashMpdRegistry
import com.veldevex.tube.player.applyCaptionStyle
import com.veldevex.tube.ui.MainActivity
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import subtitles.SubtitlePicker

/**
 * The video player screen: the player with its overlay (quality, audio language, captions,
 * fullscreen), the video's details and actions (favourite, download, share, report, audio
 * only), and the "Up next" queue. Streams come from [PlayerViewModel]; failed streams are
 * refreshed up to twice before the recovery overlay offers a retry.
 */
class PlayerFragment : InjectedFragmentBase(3) {

    /**
     * Field injection needs these set before onViewCreated, where the load control, track selector
     * and cold-start parameters are read.
     */
    @Inject lateinit var mediaSessionMetadataManager: MediaSessionMetadataManager
    @Inject lateinit var streamRequestTelemetry: StreamRequestTelemetry
    @Inject lateinit var hlsPoisonRegistry: HlsPoisonRegistry
    @Inject lateinit var coldStartQualityChooser: ColdStartQualityChooser
    @Inject lateinit var playbackFeatureFlags: PlaybackFeatureFlags
    @Inject lateinit var syntheticDashMpdRegistry: SyntheticDashMpdRegistry
    @Inject lateinit var adaptiveBufferPolicy: AdaptiveBufferPolicy
    @Inject lateinit var segmentDataSourceFactoryProvider: SegmentDataSourceFactoryProvider
    @Inject lateinit var neverFreezeTrackSelectionFactory: NeverFreezeTrackSelectionFactory
    @Inject lateinit var dashSourceBuilder: DashSourceBuilder

    val viewModel: PlayerViewModel by viewModels()

    /**
     * Non-null only between onViewCreated and onDestroyView; callbacks that can arrive later
     * return early on null.
     */
    @JvmField var binding: FragmentPlayerBinding? = null
    /**
     * Created in onViewCreated and released and nulled in onDestroyView, so a recreated view gets
     * a new player.
     */
    @JvmField var player: ExoPlayer? = null
    /**
     * Main-looper handler; onDestroyView removes all of its callbacks and messages, so nothing
     * posted here outlives the view.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Read by applyWindowState each time it runs; onDestroyView resets it to false before
     * restoring the window.
     */
    @JvmField var isFullscreen = false
    /** Pending release of the orientation lock (or re-hide of the system bars). */
    var hideControlsTask: Runnable? = null
    var zoomHintTask: Runnable? = null
    var pendingZoomHint = false
    var suppressZoomHint = false
    /** True for a portrait video, which goes fullscreen in portrait. */
    var landscapeRequested = false
    var orientationLockActive = false
    var orientationLockTarget: Boolean? = null
    /** The system UI flags of fullscreen, reapplied when the bars come back below API 30. */
    @Suppress("DEPRECATION")
    @JvmField val systemUiFlags = View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    /** The quality dialog lists video-only tracks too, not just the best of each kind. */
    var showVideoOnly = false
    var pendingRefreshStreamId: String? = null
    /** Until then an audio swap to a web dub is still settling. */
    var audioSwapDeadline = 0L
    /**
     * Set from the last source built, by applySelection or handleLiveRefresh. When it is not NONE,
     * a quality change on the same tracks keeps the source and only changes its limits.
     */
    var adaptiveType = MediaSourceResult.AdaptiveType.NONE
    var viewReady = false
    var resizeChanged = false
    var resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
    /**
     * Set to true at the start of onDestroyView and back to false in onViewCreated.
     */
    var released = false
    var playbackService: PlaybackService? = null
    /**
     * Guards bind in onStart, so the service is bound only once per view, and makes onDestroyView
     * unbind only what was bound.
     */
    var isServiceBound = false
    /** Double taps on the player view (MultiTouchListener kind 1 hands it the view's touches). */
    lateinit var gestureDetector: GestureDetector

    /** The selection the player was last given. */
    private var appliedSelection: PlaybackSelection? = null
    /**
     * Render watchdog of the current source: replaced on every new source and cancelled on the
     * first rendered frame or on teardown.
     */
    private var watchdogJob: Job? = null
    /**
     * At most one retry is pending; a new player error cancels the previous job before launching
     * another.
     */
    private var retryJob: Job? = null
    /**
     * Height of the player container before fullscreen. It stays 0 until fullscreen is first
     * entered, and leaving fullscreen restores it only when it is non-zero.
     */
    private var containerHeight = 0
    private val serviceConnection = PlaybackServiceConnection(this)
    private val upNextAdapter = UpNextAdapter { item -> viewModel.playFromQueue(item) }

    private val playerListener = object : Player.Listener {
        // The replay button is hidden on every state change and shown again only when the queue
        // cannot advance at the end.
        override fun onPlaybackStateChanged(playbackState: Int) {
            val b = binding ?: return
            b.completeButton.isVisible = false
            when (playbackState) {
                Player.STATE_READY -> {
                    b.playerRecoveryOverlay.isVisible = false
                    // Marks a successful start in the metrics for the current stream, if a session
                    // was recorded for it.
                    currentStreamId()?.let { id -> viewModel.metrics.sessions[id]?.startSuccess?.set(true) }
                }
                Player.STATE_ENDED -> {
                    // Completion is reported before skipToNext, so it names the item that finished
                    // and not the next one.
                    viewModel.uiState.value.currentItem?.let { viewModel.emitEvent(PlaybackCompleted(it)) }
                    // At the end of the queue the replay button stays.
                    if (!viewModel.skipToNext(PlaybackReason.AUTO_ADVANCE, true)) b.completeButton.isVisible = true
                }
            }
        }

        override fun onRenderedFirstFrame() {
            // A rendered frame proves the source works, so the render watchdog started in
            // applySelection is no longer needed.
            watchdogJob?.cancel()
            currentStreamId()?.let { id ->
                viewModel.metrics.sessions[id]?.firstFrameTimestampMs = android.os.SystemClock.elapsedRealtime()
            }
            // The cold-start cap is lifted once the video shows, unless the user chose a quality.
            val p = player ?: return
            // A non-null userQualityCapHeight is a user choice; only an automatic selection loses
            // the cold-start size limit.
            if (viewModel.readyState()?.selection?.userQualityCapHeight == null) {
                p.trackSelectionParameters = p.trackSelectionParameters.buildUpon().clearVideoSizeConstraints().build()
            }
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            // Zero sizes are ignored. A 1080×1920 video sets true and a 1920×1080 one sets false.
            if (videoSize.width > 0 && videoSize.height > 0) landscapeRequested = videoSize.height > videoSize.width
        }

        // All player errors go to handlePlayerError, which decides between a retry and marking the
        // stream unavailable.
        override fun onPlayerError(error: PlaybackException) = handlePlayerError(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentPlayerBinding.bind(view)
        binding = b
        viewReady = true
        released = false
        val context = requireContext()

        // The load control comes from the buffer policy and the track selector from the injected
        // selection factory; both are fixed for this player's lifetime.
        val exoPlayer = ExoPlayer.Builder(context)
            .setLoadControl(adaptiveBufferPolicy.createLoadControl())
            .setTrackSelector(DefaultTrackSelector(context, neverFreezeTrackSelectionFactory))
            .build()
        // The cold-start limits are in place before any media is set. onRenderedFirstFrame lifts
        // them, and a user cap from applyTrackPreferences replaces them.
        exoPlayer.trackSelectionParameters = coldStartQualityChooser.initialParameters(exoPlayer.trackSelectionParameters)
        exoPlayer.addAnalyticsListener(PlayerAnalyticsListener(this))
        exoPlayer.addListener(VideoSizeListener(viewModel))
        exoPlayer.addListener(SubtitleCueListener(b))
        exoPlayer.addListener(playerListener)
        player = exoPlayer
        // The player holds one video at a time; previous and next go through the queue
        // (PlayerClickListener), so the controls keep both buttons enabled.
        b.playerView.player = object : ForwardingPlayer(exoPlayer) {
            override fun isCommandAvailable(command: Int) = command == Player.COMMAND_SEEK_TO_NEXT ||
                command == Player.COMMAND_SEEK_TO_PREVIOUS || super.isCommandAvailable(command)
        }
        // The mode is kept in a field, so a recreated view starts with the last mode instead of
        // the layout default.
        b.playerView.resizeMode = resizeMode
        b.playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_WHEN_PLAYING)
        b.playerView.subtitleView?.let(::applyCaptionStyle)
        // The overlay controls follow the controller's visibility, showing and hiding with it.
        b.playerView.setControllerVisibilityListener(
            PlayerView.ControllerVisibilityListener { visibility ->
                if (visibility == View.VISIBLE) showPlayerOverlay() else hidePlayerOverlay()
            },
        )
        // Double taps seek on the sides and toggle zoom in the middle; single taps stay with the
        // player view's controls.
        gestureDetector = GestureDetector(
            context,
            PlayerGestureListener(context, exoPlayer, { ResizeModeAction(this, 0).invoke() as Boolean }, { binding?.playerView?.width ?: 0 }),
        )
        b.playerView.setOnTouchListener(MultiTouchListener(this, 1))
        @Suppress("DEPRECATION")
        requireActivity().window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))

        b.minimizeButton.setOnClickListener(PlayerActionListener(this, 0))
        b.fullscreenButton.setOnClickListener(PlayerActionListener(this, 1))
        b.qualityButton.setOnClickListener(PlayerActionListener(this, 2))
        b.completeButton.setOnClickListener(PlayerActionListener(this, 3))
        b.playerRefreshStreamButton.setOnClickListener(PlayerActionListener(this, 4))
        b.playerRetryButton.setOnClickListener(PlayerActionListener(this, 5))
        b.playerRecoveryRetryButton.setOnClickListener(PlayerActionListener(this, 6))
        b.reportButton.setOnClickListener(PlayerActionListener(this, 7))
        b.favoriteButton.setOnClickListener(PlayerActionListener(this, 8))
        b.shareButton.setOnClickListener(PlayerActionListener(this, 9))
        b.playerOverlayControls.setOnClickListener(PlayerActionListener(this, 10))
        b.audioLanguageButton.setOnClickListener(PlayerActionListener(this, 11))
        b.subtitleButton.setOnClickListener { showCaptionsDialog() }
        b.downloadButton.setOnClickListener { showDownloadDialog() }
        b.descriptionHeader.setOnClickListener(ViewToggleListener(b, 0))
        b.audioButton.setOnClickListener(ViewToggleListener(b, 1))
        // render also sets isChecked from the state, which fires this listener; the equality check
        // stops that echo from emitting AudioOnlyToggled a second time.
        b.audioOnlyToggle.setOnCheckedChangeListener { _, isChecked ->
            val state = viewModel.mutableUiState
            if (state.value.audioOnly != isChecked) {
                state.value = state.value.copy(audioOnly = isChecked)
                viewModel.emitEvent(AudioOnlyToggled(isChecked))
            }
        }
        b.upNextList.adapter = upNextAdapter

        // The menu is active only while the view is resumed and is removed with the view
        // lifecycle.
        requireActivity().addMenuProvider(PlayerMenuListener(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Results of the three child dialogs arrive through PlayerResultListener kinds 0, 1 and 2,
        // and only while the view lifecycle is alive.
        childFragmentManager.setFragmentResultListener(AudioTrackDialogFragment.REQUEST_KEY, viewLifecycleOwner, PlayerResultListener(this, 0))
        childFragmentManager.setFragmentResultListener(SubtitlePicker.REQUEST_KEY, viewLifecycleOwner, PlayerResultListener(this, 1))
        childFragmentManager.setFragmentResultListener("download_quality_request", viewLifecycleOwner, PlayerResultListener(this, 2))

        // Collection stops below STARTED and resumes on the next start, delivering the latest
        // state again to render.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.uiState.collect(::render) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { PlayerWatchdog("player_events", this@PlayerFragment)() }
        }
        // Called after the collectors are launched; missing arguments become an empty bundle.
        viewModel.start(arguments ?: Bundle())
    }

    override fun onStart() {
        super.onStart()
        // bind's result is kept, so a failed bind is tried again on the next start.
        if (!isServiceBound) isServiceBound = PlaybackService.bind(requireContext(), serviceConnection)
        // Null until the service connection provides the service, in which case nothing is told
        // here.
        playbackService?.setPlayerUiVisible(true)
    }

    override fun onStop() {
        playbackService?.setPlayerUiVisible(false)
        super.onStop()
    }

    override fun onDestroyView() {
        // released is set first so that work still finishing during teardown can see the view is
        // gone.
        released = true
        viewReady = false
        watchdogJob?.cancel()
        retryJob?.cancel()
        handler.removeCallbacksAndMessages(null)
        if (isServiceBound) {
            // A failing unbind is swallowed, so the rest of the teardown still runs.
            runCatching { requireContext().unbindService(serviceConnection) }
            isServiceBound = false
        }
        playbackService = null
        mediaSessionMetadataManager.setArtworkCallback(null)
        @Suppress("DEPRECATION")
        activity?.window?.decorView?.setOnSystemUiVisibilityChangeListener(null)
        // The window outlives this view, so fullscreen is left here; otherwise the bars and the
        // shell's chrome would stay hidden on the next screen.
        if (isFullscreen) {
            isFullscreen = false
            activity?.window?.let { applyWindowState(this, it) }
        }
        // The player view is detached before the player is released.
        binding?.playerView?.player = null
        player?.release()
        player = null
        // Cleared so the next view's player receives the current selection again instead of
        // treating it as already applied.
        appliedSelection = null
        binding = null
        super.onDestroyView()
    }

    /** The session shows the video through the metadata manager. */
    fun artworkHost(): MediaSessionMetadataManager = mediaSessionMetadataManager

    private fun currentStreamId(): String? = viewModel.uiState.value.currentItem?.streamId

    /**
     * The whole screen is drawn from the state alone, so running it again for the same state
     * changes nothing.
     */
    private fun render(state: PlayerState) {
        val b = binding ?: return
        val item = state.currentItem
        b.videoTitle.text = item?.title
        b.authorName.text = item?.channelName
        b.videoStats.text = item?.let { statsLine(it) }
        b.videoDescription.text = item?.description
        // The description card is not part of the binding; without a description it is hidden.
        b.root.findViewById<View>(R.id.descriptionCard)?.isVisible = !item?.description.isNullOrBlank()
        b.analyticsStatus.text = state.lastAnalyticsEvent?.toString()
        b.favoriteIcon.isSelected = state.isFavorite
        b.favoriteLabel.isSelected = state.isFavorite
        b.excludedMessage.isVisible = state.excludedItems.isNotEmpty()
        // The download row's status line is not part of the binding.
        val download = state.currentDownload
        b.root.findViewById<android.widget.TextView>(R.id.downloadStatus)?.let { status ->
            status.isVisible = download != null
            download?.let { status.setText(DownloadViewHolder.statusToStringRes(it.status)) }
        }
        upNextAdapter.submitList(state.upNext)
        b.upNextEmpty.isVisible = state.upNext.isEmpty()
        // Set only on a difference, so the toggle's listener does not fire for a value it already
        // holds.
        if (b.audioOnlyToggle.isChecked != state.audioOnly) b.audioOnlyToggle.isChecked = state.audioOnly
        player?.let { p ->
            if (p.trackSelectionParameters.disabledTrackTypes.contains(C.TRACK_TYPE_VIDEO) != state.audioOnly) {
                p.trackSelectionParameters = p.trackSelectionParameters.buildUpon()
                    .setTrackTypeDisabled(C.TRACK_TYPE_VIDEO, state.audioOnly).build()
            }
        }
        // The previous and next listeners are set again on every render, so they hold the latest
        // hasPrevious and hasNext.
        b.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_prev)
            ?.setOnClickListener(PlayerClickListener(state.hasPrevious, this, 0))
        b.playerView.findViewById<View>(androidx.media3.ui.R.id.exo_next)
            ?.setOnClickListener(PlayerClickListener(state.hasNext, this, 1))

        val stream = state.streamState
        b.playerErrorOverlay.isVisible = stream is ErrorState
        b.playerRecoveryOverlay.isVisible = stream is RecoveryExhausted
        // Hidden on every render; no shown path makes it visible.
        b.playerRecoveryProgress.isVisible = false
        when (stream) {
            is ErrorState -> {
                b.playerErrorMessage.setText(stream.messageRes)
                // Clearing the applied selection makes the next ready state build a new source,
                // even if it carries the same selection.
                appliedSelection = null
            }
            is RecoveryExhausted -> b.playerRecoveryMessage.setText(R.string.player_stream_unavailable)
            is PlaybackReadyState -> applySelection(stream)
        }
    }

    private fun statsLine(item: UpNextItem): String {
        // Minutes and seconds come from whole seconds; 125 seconds gives 2 and 5.
        val duration = getString(R.string.player_duration_minutes_seconds, item.durationSeconds / 60, item.durationSeconds % 60)
        return item.viewCount?.let {
            // The count picks the plural form after being clamped to Int.MAX_VALUE, while the full
            // value is printed with the locale's grouping.
            val views = resources.getQuantityString(R.plurals.video_views, it.coerceAtMost(Int.MAX_VALUE.toLong()).toInt(), java.text.NumberFormat.getInstance().format(it))
            "$views • $duration"
        } ?: duration
    }

    /** Gives the player [ready]'s selection: a new stream starts over, a changed one keeps its place. */
    private fun applySelection(ready: PlaybackReadyState) {
        val selection = ready.selection
        val applied = appliedSelection
        // An equal selection is already on the player, so repeated renders of one ready state do
        // nothing.
        if (applied == selection) return
        // A changed selection for the stream being played keeps the playback position; only a
        // different stream starts a new source from the beginning.
        if (applied != null && applied.streamId == ready.streamId) {
            // Back to automatic quality: the user's earlier height limit no longer holds.
            if (applied.userQualityCapHeight != null && selection.userQualityCapHeight == null) {
                player?.let { it.trackSelectionParameters = it.trackSelectionParameters.buildUpon().clearVideoSizeConstraints().build() }
            }
            // Fresh streams (a refresh) replace the source at the same position. With the same
            // video tracks, an adaptive source only needs new limits and a progressive one a new
            // source for another quality; audio swaps come as AudioTrackSwapReady events.
            val adaptive = adaptiveType != MediaSourceResult.AdaptiveType.NONE
            // Same tracks on an adaptive source: for example, a move from a 720 cap to 1080 only
            // changes the limits. A progressive source also needs the same chosen video.
            if (applied.resolved.videoTracks == selection.resolved.videoTracks && (adaptive || applied.video == selection.video)) {
                appliedSelection = selection
                applyTrackPreferences(selection)
                return
            }
            // Any other change on the same stream, such as new tracks after a refresh, rebuilds
            // the source at the current position.
            handleLiveRefresh(this, LiveRefreshReady(ready.streamId, selection))
            return
        }
        // Without a player there is nothing to apply, and appliedSelection stays as it was.
        val p = player ?: return
        // A source that cannot be built becomes an ErrorState in the view model, which render then
        // shows as the error overlay.
        val result = buildMediaSource(selection) ?: run {
            viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(streamState = ErrorState(R.string.player_stream_error))
            return
        }
        // The adaptive type is recorded together with the selection, so later changes to this
        // stream are judged against the source really playing.
        appliedSelection = selection
        adaptiveType = result.adaptiveType
        applyTrackPreferences(selection)
        p.setMediaSource(result.source)
        p.prepare()
        // Whether to start playing comes from the view model, and is set after prepare.
        p.playWhenReady = viewModel.unpauseOnReady
        viewModel.metrics.sessions[ready.streamId]?.sourceType = result.adaptiveType.name
        watchdogJob?.cancel()
        // Replaces any watchdog of the previous source; onRenderedFirstFrame cancels it.
        watchdogJob = viewLifecycleOwner.lifecycleScope.launch { PlayerWatchdog("render_watchdog", this@PlayerFragment)() }
        // Metadata is attached only after the source is set, because updateSessionMetadata matches
        // the player's current media id.
        updateSessionMetadata(ready.streamId)
    }

    /**
     * Starts from the player's current parameters, so the audio-only setting and cleared size
     * limits carry over.
     */
    private fun applyTrackPreferences(selection: PlaybackSelection) {
        val p = player ?: return
        // Tells the quality dialog whether any resolved track lacks audio.
        showVideoOnly = selection.resolved.videoTracks.any { it.isVideoOnly }
        val builder = p.trackSelectionParameters.buildUpon()
        // Only the height is limited; with a cap of 720, any width is allowed up to 720 pixels of
        // height. Without a cap, earlier limits are left as they are.
        selection.userQualityCapHeight?.let { builder.setMaxVideoSize(Int.MAX_VALUE, it) }
        selection.audio.language?.let { builder.setPreferredAudioLanguage(it) }
        p.trackSelectionParameters = builder.build()
    }

    /**
     * A DASH source (the server's manifest or one generated from the tracks) when the streams
     * allow one, else the selected progressive tracks, merged when the video has no audio.
     */
    private fun buildMediaSource(selection: PlaybackSelection): MediaSourceResult? {
        val streams = selection.resolved
        // An exception from the DASH builder is logged and treated like a null result, falling
        // back to progressive sources.
        val built = runCatching { dashSourceBuilder.build(streams) }
            .onFailure { Log.w("PlayerFragment", "DASH source failed for ${streams.streamId}", it) }
            .getOrNull()
        if (built != null) {
            (built.decision as? SourceDecision.LocalDash)?.let {
                // A locally generated manifest is registered for this stream with the expiry time
                // that came with it.
                syntheticDashMpdRegistry.registerPlaying(streams.streamId, SyntheticDashMpdRegistry.Entry(it.dataUri, built.expiresAtMs))
            }
            return MediaSourceResult(built.source, built.adaptiveType)
        }
        val factory = DefaultMediaSourceFactory(segmentDataSourceFactoryProvider.forStreams(streams))
        // The captions come with the first source, a text track per language.
        val captions = streams.subtitleTracks.map {
            // Every subtitle track is added as WebVTT, labelled with its language name.
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(it.url)).setMimeType(MimeTypes.TEXT_VTT)
                .setLanguage(it.languageCode).setLabel(it.languageName).build()
        }
        // Every item's media id is the stream id; updateSessionMetadata and the checks on the
        // current stream rely on this match.
        fun item(url: String, subtitles: List<MediaItem.SubtitleConfiguration> = emptyList()) =
            MediaItem.Builder().setUri(url).setMediaId(streams.streamId).setSubtitleConfigurations(subtitles).build()
        val video = selection.video
        val source: MediaSource = when {
            // A selection without video plays the audio URL alone, carrying the captions.
            video == null -> factory.createMediaSource(item(selection.audio.url, captions))
            // A video with its own audio is played alone. A null video URL makes the whole build
            // return null.
            !video.isVideoOnly -> factory.createMediaSource(item(video.url ?: return null, captions))
            else -> MergingMediaSource(
                factory.createMediaSource(item(video.url ?: return null, captions)),
                factory.createMediaSource(item(selection.audio.url)),
            )
        }
        // Progressive sources are always NONE, so any quality change on them must compare the
        // chosen video.
        return MediaSourceResult(source, MediaSourceResult.AdaptiveType.NONE)
    }

    private fun updateSessionMetadata(streamId: String) {
        // Runs only while the current item is still this stream.
        val item = viewModel.uiState.value.currentItem?.takeIf { it.streamId == streamId } ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val metadata = mediaSessionMetadataManager.buildMetadata(item.title, item.channelName, item.thumbnailUrl)
            val p = player ?: return@launch
            val current = p.currentMediaItem ?: return@launch
            // The player's current media item is checked again after the metadata is built, so
            // metadata for a stream that has since been replaced is dropped.
            if (current.mediaId == streamId) p.replaceMediaItem(p.currentMediaItemIndex, current.buildUpon().setMediaMetadata(metadata).build())
        }
    }

    /**
     * A playback failure: expired or refused URLs and network errors refresh the streams (rate
     * limited ones after a longer wait), at most twice, then the stream counts as unavailable.
     */
    private fun handlePlayerError(error: PlaybackException) {
        // Without a current item there is nothing to refresh, and the error is left to the player.
        val streamId = currentStreamId() ?: return
        // Walks the cause chain, so an HTTP status wrapped under other exceptions is still found;
        // the first match wins.
        val http = generateSequence(error.cause) { it.cause }.filterIsInstance<HttpDataSource.InvalidResponseCodeException>().firstOrNull()
        val code = http?.responseCode
        val retryCount = viewModel.retryCount
        // Each retry is an automatic refresh that starts playing once ready, whatever the earlier
        // play state was.
        val retry = { viewModel.refresh(RefreshMode.AUTO, unpauseOnReady = true) }
        if (code == 403) viewModel.metrics.sessions[streamId]?.error403Count?.incrementAndGet()
        // The refreshed ready state for the same stream must rebuild the source instead of being
        // skipped as already applied.
        appliedSelection = null
        retryJob?.cancel()
        retryJob = viewLifecycleOwner.lifecycleScope.launch {
            // A 429 waits RATE_LIMIT_DELAY_MS (5 s) instead of RETRY_DELAY_MS (1 s). Both paths
            // receive the retry count as read before this error.
            if (code == 429) {
                RetryOnRateLimit(RATE_LIMIT_DELAY_MS, retryCount, retry, this@PlayerFragment)()
            } else {
                val type = when {
                    code == 403 -> StreamRequestTelemetry.FailureType.URL_EXPIRED
                    code != null -> StreamRequestTelemetry.FailureType.HTTP_ERROR
                    // Codes from connection failed through connection timeout are network errors
                    // when no HTTP status is present; everything else counts as an HTTP error.
                    error.errorCode in PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED..PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT ->
                        StreamRequestTelemetry.FailureType.NETWORK_ERROR
                    else -> StreamRequestTelemetry.FailureType.HTTP_ERROR
                }
                StreamFailureRetry(RETRY_DELAY_MS, retryCount, retry, this@PlayerFragment, code, type)()
            }
        }
    }

    /**
     * Always logged; passed to the error logger only while there is a current stream.
     */
    fun reportError(message: String) {
        Log.w("PlayerFragment", "Playback problem: $message")
        val id = currentStreamId() ?: return
        viewModel.errorLogger.onError(id, IllegalStateException(message))
    }

    /** Recovery gave up: the overlay offers a manual retry. */
    fun onStreamUnavailable() {
        // The view model's state then becomes RecoveryExhausted, which render shows with its
        // message.
        viewModel.markRecoveryExhausted()
    }

    /**
     * Hides both overlays right away; clearing appliedSelection makes the next ready state set up
     * the source again.
     */
    fun clearErrorState() {
        binding?.playerErrorOverlay?.isVisible = false
        binding?.playerRecoveryOverlay?.isVisible = false
        appliedSelection = null
    }

    fun showPlayerOverlay() {
        binding?.playerOverlayControls?.isVisible = true
    }

    fun hidePlayerOverlay() {
        binding?.playerOverlayControls?.isVisible = false
    }

    /** Applies the fullscreen state to the window and the layout. */
    fun refreshPlayerControls() {
        activity?.window?.let { applyWindowState(this, it) }
    }

    /**
     * Without subtitles the video is treated as not ready, and a toast appears instead of the
     * picker.
     */
    fun showCaptionsDialog() {
        val subtitles = viewModel.availableSubtitles()
        if (subtitles.isEmpty()) {
            Toast.makeText(requireContext(), R.string.player_video_not_ready, Toast.LENGTH_SHORT).show()
            return
        }
        val params = player?.trackSelectionParameters
        // With text tracks disabled, or with no player, nothing is preselected, even if a subtitle
        // was chosen before.
        val selected = if (params == null || params.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)) {
            null
        } else {
            viewModel.uiState.value.selectedSubtitle?.languageCode
        }
        SubtitlePicker.newInstance(selected, subtitles.map { Triple(it.languageCode, it.languageName, it.isAutoGenerated) })
            .show(childFragmentManager, "SubtitlePickerDialog")
    }

    private fun showDownloadDialog() {
        // The dialog needs resolved streams, so it opens only once a ready state exists.
        val ready = viewModel.readyState()
        if (ready == null) {
            Toast.makeText(requireContext(), R.string.player_video_not_ready, Toast.LENGTH_SHORT).show()
            return
        }
        DownloadQualityDialogFragment.newInstance(ready.selection.resolved).show(childFragmentManager, "DownloadQualityDialog")
    }

    /** Shares [text] about [item] through the system share sheet. */
    fun executeShare(item: UpNextItem, title: String, text: String) {
        // The subject is the title alone; the body repeats the title, followed by the text on a
        // new line.
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$title\n$text")
        // The chooser is titled with the item's title, which may differ from the title argument.
        startActivity(Intent.createChooser(send, item.title))
    }

    companion object {
        private const val RETRY_DELAY_MS = 1_000L
        private const val RATE_LIMIT_DELAY_MS = 5_000L

        /**
         * Gives the player a new selection for the stream it is playing (a live refresh or an
         * audio swap), at the same position and play state.
         */
        @JvmStatic
        fun handleLiveRefresh(fragment: PlayerFragment, event: LiveRefreshReady) {
            // Does nothing when there is no player, when the event is for a stream that is no
            // longer current, or when no source can be built; the old source then keeps playing.
            val p = fragment.player ?: return
            if (fragment.currentStreamId() != event.streamId) return
            val result = fragment.buildMediaSource(event.newSelection) ?: return
            // Position and play state are read before the source is replaced, because
            // setMediaSource resets them.
            val position = p.currentPosition
            val playWhenReady = p.playWhenReady
            // Selection and adaptive type are updated before the new source is set, so
            // applySelection compares later changes with this one.
            fragment.appliedSelection = event.newSelection
            fragment.adaptiveType = result.adaptiveType
            fragment.applyTrackPreferences(event.newSelection)
            p.setMediaSource(result.source, position)
            p.prepare()
            p.playWhenReady = playWhenReady
            // Counted only when a metrics session exists for the stream.
            fragment.viewModel.metrics.sessions[event.streamId]?.mediaSourceRebuildCount?.incrementAndGet()
        }

        /**
         * Fullscreen hides the system bars, the shell's navigation and the details below the
         * player, which then fills the screen; leaving it restores them.
         */
        @JvmStatic
        fun applyWindowState(fragment: PlayerFragment, window: Window) {
            val b = fragment.binding
            val controller = WindowInsetsControllerCompat(window, window.decorView)
            val container = b?.playerContainer
            // Both branches derive everything from isFullscreen, so calling this twice in the same
            // state gives the same result.
            if (fragment.isFullscreen) {
                WindowCompat.setDecorFitsSystemWindows(window, false)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                controller.hide(WindowInsetsCompat.Type.systemBars())
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                container?.layoutParams?.let { lp ->
                    if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) fragment.containerHeight = lp.height
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                    container.layoutParams = lp
                }
                // Some devices bring the bars back after a rotation; they are hidden again then.
                window.decorView.post(FragmentRunnable(fragment, window, 1))
            } else {
                // The window fits the system bars again, and the bars and flags are restored.
                WindowCompat.setDecorFitsSystemWindows(window, true)
                controller.show(WindowInsetsCompat.Type.systemBars())
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                container?.layoutParams?.let { lp ->
                    if (fragment.containerHeight != 0) lp.height = fragment.containerHeight
                    container.layoutParams = lp
                }
            }
            // The details below the player are hidden in fullscreen and shown again when leaving
            // it.
            b?.playerScrollView?.isVisible = !fragment.isFullscreen
            // The app bar measures its wrapped content unbounded; in fullscreen it is held to the window.
            b?.appBarLayout?.layoutParams?.height = if (fragment.isFullscreen) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            // Expanded without animation, so the player is fully in view after each switch.
            b?.appBarLayout?.setExpanded(true, false)
            b?.fullscreenButton?.isSelected = fragment.isFullscreen
            (fragment.activity as? MainActivity)?.setShellChromeVisible(!fragment.isFullscreen)
        }
    }
}
