package com.veldevex.tube.ui.shorts

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.veldevex.tube.data.extractor.AudioLanguageOption
import com.veldevex.tube.data.extractor.DubAudioEnumerator
import com.veldevex.tube.data.extractor.DubAudioResolver
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.data.extractor.SubtitleTrack
import com.veldevex.tube.data.extractor.availableAudioLanguages
import com.veldevex.tube.data.extractor.withDubLanguages
import com.veldevex.tube.databinding.FragmentShortsPlayerBinding
import com.veldevex.tube.player.DashSourceBuilder
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PlayerRepository
import com.veldevex.tube.player.SegmentDataSourceFactoryProvider
import com.veldevex.tube.player.SyntheticDashMpdRegistry
import app.di.WorkerFactoryHolder
import app.download.impl.CacheManager
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.me.InjectedFragmentBase
import app.pager.CallbackDispatcher
import app.pager.DispatchRunnable
import app.player3.PlayerBinder
import app.player3.ShortsCallbacks
import app.player3.ShortsClickListener
import app.player3.ShortsCoroutine
import app.player3.ShortsItemAction
import app.player3.ShortsPageViewHolder
import app.player3.ShortsPagerAdapter
import app.player3.ShortsPlayerLifecycleCollector
import app.player3.ShortsPlayerListener
import app.player3.ShortsPlayerViewModel
import app.player3.ShortsResultListener
import app.player3.ShortsScrubListener
import app.player3.ShortsViewModelFactory

class ShortsPlayerFragment : InjectedFragmentBase(4) {

    var binding: FragmentShortsPlayerBinding? = null
    // The Shorts view model is built from this fragment's arguments and injected providers.
    val playerViewModel: ShortsPlayerViewModel by viewModels { ShortsViewModelFactory(this, 0) }
    private var initialPageBound: Boolean = false
    private var savedOrientation: Int = -1
    private var lastSelectedPosition: Int = -1
    private var systemBarsHidden: Boolean = false
    private var resumePlaybackOnStart: Boolean = false

    /** The video the open audio-language dialog is for. */
    var pendingVideoId: String? = null
    /** The page the open download-quality dialog is for; -1 when none. */
    var pendingOrientation: Int = -1
    private var pendingPageRunnable: Runnable? = null
    @Inject
    lateinit var dubAudioEnumerator: DubAudioEnumerator

    @Inject
    lateinit var dubAudioResolver: DubAudioResolver

    @Inject
    lateinit var mpdRegistry: SyntheticDashMpdRegistry

    @Inject
    lateinit var dashSourceBuilder: DashSourceBuilder

    @Inject
    lateinit var dataSourceFactoryProvider: SegmentDataSourceFactoryProvider

    @Inject
    lateinit var playbackFeatureFlags: PlaybackFeatureFlags
    var playerController: PlayerBinder? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /** The Short buffering when the buffering timeout was armed. */
    var lastRequestedId: String? = null
    /** The Short whose playback errors [currentPageIndex] counts. */
    var lastPlayedId: String? = null
    private val audioLanguageStates = mutableMapOf<String, MutableStateFlow<List<AudioLanguageOption>>>()

    private val dubLanguagesByKey = mutableMapOf<String, List<AudioLanguageOption>>()
    /** The audio language playing per video, as the user chose it. */
    val resolvedStreamsByKey = mutableMapOf<String, String>()
    /** The dub language last requested per video; a dub resolved later applies only if it still is. */
    val dubLanguageStates = mutableMapOf<String, String>()
    /**
     * A concurrent set, because add() doubles as an atomic claim on a video id.
     */
    private val requestedAudioIds = ConcurrentHashMap.newKeySet<String>()
    private val subtitleStates = mutableMapOf<String, MutableStateFlow<List<SubtitleTrack>>>()
    /** The scrub listener currently attached to each page holder's time bar. */
    private val scrubListeners = mutableMapOf<ShortsPageViewHolder, ShortsScrubListener>()
    internal var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /** Playback errors of [lastPlayedId] so far. */
    var currentPageIndex: Int = 0

    /**
     * Buffering timeout: a Short still buffering 6 s after [lastRequestedId] started buffering
     * gets its streams refreshed.
     */
    val hideRunnable = Runnable {
        val id = lastRequestedId ?: return@Runnable
        val current = binding?.let { playerViewModel.items.value.getOrNull(it.shortsPager.currentItem)?.id }
        if (id == current) {
            mpdRegistry.unregisterBoth(id)
            playerController?.forceRefreshCurrent(id)
        }
    }
    private val playerListener = ShortsPlayerListener(this)

    /** True while the user scrubs the time bar. */
    var isPaused: Boolean = false

    @Inject lateinit var networkClient: WorkerFactoryHolder
    @Inject lateinit var playerRepository: PlayerRepository
    @Inject lateinit var cacheProvider: CacheManager

    /** Binds the page at [position] to the shared player, retrying on the next frame if its holder is not laid out yet. */
    private fun playVideo(position: Int, videoId: String, streamKey: String?) {
        val b = binding ?: return
        val binder = playerController ?: return
        val streams = binder.getCachedStreams(videoId)
        // With no cached streams the language state is left as it is, but the player is still
        // attached to the page.
        if (streams != null) {
            updateAudioLanguages(streams, videoId)
            requestAudioLanguagesIfNeeded(streams, videoId)
        }
        val holder = findHolderAt(position)
        if (holder != null) {
            binder.bind(holder.binding.playerView, videoId, streamKey, forceRefresh = false, clearPrevious = true)
            attachPlayerListener(holder)
            return
        }
        // The holder for this position may not exist yet, for example right after a page change.
        // The retry is posted on the pager so it runs after its next layout pass.
        b.shortsPager.post {
            if (binding === b && b.shortsPager.currentItem == position) playVideo(position, videoId, streamKey)
        }
    }

    fun updateAudioLanguages(streams: ResolvedStreams, videoId: String) {
        val dubLangs = dubLanguagesByKey[videoId]
        // Dub languages fetched earlier are merged in, so a later stream update does not drop them
        // from the picker.
        val enriched = if (dubLangs != null) streams.withDubLanguages(dubLangs) else streams
        getOrCreateAudioLanguageState(videoId).value = enriched.availableAudioLanguages()
    }

    private fun attachPlayerListener(holder: ShortsPageViewHolder) {
        val player = playerViewModel.player
        scrubListeners.remove(holder)?.let { holder.binding.timeBar.removeListener(it) }
        val scrubListener = ShortsScrubListener(this, player)
        scrubListeners[holder] = scrubListener
        holder.binding.timeBar.addListener(scrubListener)
        // Only one dispatch is queued at a time. A repeat call while one is pending posts nothing
        // new, and onDestroyView removes the queued one.
        if (pendingPageRunnable != null) return
        val runnable = DispatchRunnable(this, 11)
        pendingPageRunnable = runnable
        mainHandler.post(runnable)
    }

    /** Get or create an audio language state flow for a videoId (call from main thread). */
    fun getOrCreateAudioLanguageState(videoId: String): MutableStateFlow<List<AudioLanguageOption>> {
        return audioLanguageStates.getOrPut(videoId) {
            MutableStateFlow(emptyList())
        }
    }

    fun findHolderAt(position: Int): ShortsPageViewHolder? {
        val b = binding ?: return null
        // ViewPager2 hosts its pages in an internal RecyclerView, which is its first child.
        // Returns null when the view is gone or the position has no bound holder.
        val rv = b.shortsPager.getChildAt(0) as? RecyclerView ?: return null
        return rv.findViewHolderForAdapterPosition(position) as? ShortsPageViewHolder
    }

    /**
     * Fetch dub audio languages for [videoId] if it is the current page and not already cached or in-progress.
     * Skipped when resolved streams already carry multiple languages.
     */
    fun requestAudioLanguagesIfNeeded(streams: ResolvedStreams, videoId: String) {
        // Two or more languages in the resolved streams means there is already a choice to offer,
        // so the dub fetch is skipped.
        if (streams.availableAudioLanguages().size >= 2) return
        val currentVideoId = binding
            ?.let { b -> playerViewModel.items.value.getOrNull(b.shortsPager.currentItem)?.id }

        // Claiming the id in requestedAudioIds comes last, so a video that is not the current page
        // or already has dub data is never marked as requested. add() returns false when the id is
        // already present, so one fetch runs per video even if this is called again before the
        // first finishes.
        if (videoId != currentVideoId ||
            videoId in dubLanguagesByKey ||
            !requestedAudioIds.add(videoId)) return

        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val tracks = dubAudioEnumerator.enumerate(videoId)
                // Only keep videos that offer a choice of audio tracks
                if (tracks.size >= 2) {
                    dubLanguagesByKey[videoId] = tracks
                    // Streams are applied only if they are already cached; otherwise nothing
                    // is resolved here.
                    playerController?.getCachedStreams(videoId)?.let { updateAudioLanguages(it, videoId) }
                }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                android.util.Log.w("ShortsPlayerFragment", "Dub languages of $videoId not loaded: ${e.message}")
            } finally {
                // Runs on success and on failure, so the video is never left marked as in
                // flight.
                requestedAudioIds.remove(videoId)
            }
        }
    }

    /** Shares [title] with [link] through the system share sheet. */
    fun executeShare(title: String, link: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$title\n$link")
        startActivity(Intent.createChooser(send, title))
    }

    /**
     * Applies the audio language chosen for [videoId] and plays it on the page at [position]; the
     * page callback ([CallbackDispatcher] type 2) calls this once the next page is taken care of.
     */
    fun applyDubSelection(position: Int, videoId: String, streamKey: String?) {
        val items = playerViewModel.items.value
        items.getOrNull(lastSelectedPosition)?.id?.takeIf { it != videoId }?.let { mpdRegistry.unregisterBoth(it) }
        lastSelectedPosition = position
        resolvedStreamsByKey[videoId]?.let { playerController?.setAudioLanguage(videoId, it) }
        playVideo(position, videoId, streamKey)
    }

    /** A tap on the video pauses or resumes it; the indicator shows while it is paused. */
    private fun togglePlayback(position: Int) {
        val player = playerViewModel.player
        player.playWhenReady = !player.playWhenReady
        findHolderAt(position)?.binding?.playPauseIndicator?.isVisible = !player.playWhenReady
    }

    private fun restoreSystemBars() {
        // Does nothing unless onResume hid the bars, so both onStop and onDestroyView can call it
        // safely.
        if (!systemBarsHidden) return
        val activity = activity ?: return
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val content = activity.findViewById<View>(android.R.id.content) ?: return
        WindowInsetsControllerCompat(window, content)
            .show(WindowInsetsCompat.Type.systemBars())
        systemBarsHidden = false
    }

    fun getOrCreateSubtitleState(videoId: String): MutableStateFlow<List<SubtitleTrack>> {
        return subtitleStates.getOrPut(videoId) {
            MutableStateFlow(emptyList())
        }
    }

    override fun onDestroyView() {
        // The current page is read before binding is cleared below, so the MPD registered for that
        // video can still be unregistered.
        val currentPosition = binding?.shortsPager?.currentItem
        if (currentPosition != null) {
            val videoId = playerViewModel.items.value.getOrNull(currentPosition)?.id
            if (videoId != null) {
                mpdRegistry.unregisterBoth(videoId)
            }
        }
        restoreSystemBars()
        // Queued runnables are removed before the view references are dropped, so they cannot run
        // against a destroyed view.
        pendingPageRunnable?.let { mainHandler.removeCallbacks(it) }
        pendingPageRunnable = null
        scrubListeners.clear()
        pageChangeCallback?.let { callback ->
            binding?.shortsPager?.unregisterOnPageChangeCallback(callback)
        }
        pageChangeCallback = null
        binding?.shortsPager?.adapter = null
        playerViewModel.player.removeListener(playerListener)
        mainHandler.removeCallbacks(hideRunnable)
        // Detach the player from the current page view and release the binder's watcher and
        // coroutines
        playerController?.release()
        playerController = null
        binding = null
        // Reset so the first page is bound again when the view is recreated.
        initialPageBound = false
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        val activity = activity ?: return
        // -1 means no orientation was saved. It is reset after restoring so the restore happens
        // once.
        if (savedOrientation != -1) {
            activity.requestedOrientation = savedOrientation
            savedOrientation = -1
        }
    }

    override fun onResume() {
        super.onResume()
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val view = view ?: return
        WindowInsetsControllerCompat(window, view)
            .hide(WindowInsetsCompat.Type.systemBars())
        systemBarsHidden = true
        val activity = requireActivity()
        // Keeps the first captured orientation if onResume runs again before onPause, so portrait
        // is never saved as the value to restore.
        if (savedOrientation == -1) {
            savedOrientation = activity.requestedOrientation
        }
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStart() {
        super.onStart()
        if (resumePlaybackOnStart) {
            playerController?.player?.playWhenReady = true
            // Cleared so a later start does not resume playback that the user paused.
            resumePlaybackOnStart = false
        }
    }

    override fun onStop() {
        super.onStop()
        val binder = playerController
        // Playback resumes in onStart only if it was playing when the fragment stopped.
        resumePlaybackOnStart = binder?.player?.playWhenReady == true
        binder?.player?.playWhenReady = false
        restoreSystemBars()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentShortsPlayerBinding.bind(view)
        val pager = binding.shortsPager
        this.binding = binding

        val playerBinder = PlayerBinder(
            playerViewModel.player,
            playerRepository,
            dashSourceBuilder,
            dataSourceFactoryProvider,
            mpdRegistry,
            playbackFeatureFlags
        )
        // Removed again in onDestroyView, because the player lives in the view model and outlives
        // this view.
        playerViewModel.player.addListener(playerListener)
        playerController = playerBinder

        // Create adapter with click callbacks
        val callbacks = ShortsCallbacks(
            ShortsItemAction(this, 7),
            ShortsItemAction(this, 8),
            ShortsItemAction(this, 0),
            ShortsItemAction(this, 1),
            { position: Int -> togglePlayback(position) },
            ShortsItemAction(this, 2),
            ShortsItemAction(this, 3),
            ShortsItemAction(this, 4),
            ShortsItemAction(this, 5),
            ShortsItemAction(this, 6)
        )

        val adapter = ShortsPagerAdapter(
            viewLifecycleOwner,
            callbacks
        )
        pager.adapter = adapter

        // Keep one page on each side of the current one
        pager.offscreenPageLimit = 1

        // The user swipes between Shorts; the page callback below loads the next page near the end
        pager.isUserInputEnabled = true

        // Position tracking callback
        val callback = CallbackDispatcher(this, 2)
        pageChangeCallback = callback
        pager.registerOnPageChangeCallback(callback)

        binding.shortsBackBtn.setOnClickListener(ShortsClickListener(this, 0))
        binding.shortsMenuBtn.setOnClickListener(ShortsClickListener(this, 1))

        // Listen for quality picker result
        childFragmentManager.setFragmentResultListener("quality_picker_request", viewLifecycleOwner, ShortsResultListener(this, 1))

        // Listen for download quality picker result
        childFragmentManager.setFragmentResultListener("download_quality_request", viewLifecycleOwner, ShortsResultListener(this, 2))

        // These coroutines are tied to the view lifecycle and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                playerViewModel.items.collect { items ->
                    val shown = adapter.currentList.getOrNull(pager.currentItem)?.id
                    adapter.submitList(items) {
                        // The first page is bound once items exist; later pages bind on selection.
                        // The Short it was opened with shows first, also when its channel's first
                        // page arrived before (and put it last); the pager selects it then.
                        if (!initialPageBound && items.isNotEmpty()) {
                            initialPageBound = true
                            val opened = items.indexOfFirst { it.id == arguments?.getString("initialShortId") }
                            if (opened > 0 && pager.currentItem == 0) pager.setCurrentItem(opened, false)
                            else callback.onPageSelected(pager.currentItem)
                        } else {
                            // The Short showing keeps showing when a page puts Shorts before it (the
                            // Short opened goes behind its channel's first page), also before the
                            // pager's layout.
                            val at = items.indexOfFirst { it.id == shown }
                            if (at >= 0 && at != pager.currentItem) pager.setCurrentItem(at, false)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch(block = ShortsCoroutine(this, 1))

        viewLifecycleOwner.lifecycleScope.launch { ShortsPlayerLifecycleCollector(1, playerBinder, this@ShortsPlayerFragment).collectFlows() }

        viewLifecycleOwner.lifecycleScope.launch { ShortsPlayerLifecycleCollector(3, playerBinder, this@ShortsPlayerFragment).collectFlows() }

        // Fragment result listeners for the child picker sheets
        childFragmentManager.setFragmentResultListener("audio_language_request", viewLifecycleOwner, ShortsResultListener(this, 3))

        childFragmentManager.setFragmentResultListener("subtitle_picker_request", viewLifecycleOwner, ShortsResultListener(this, 4))
    }
}
