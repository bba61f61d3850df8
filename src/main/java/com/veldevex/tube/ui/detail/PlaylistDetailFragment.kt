package com.veldevex.tube.ui.detail

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.ui.PlaylistVideoAdapter
import app.channel.ui.PlaylistVideoUiItem
import app.di.PlaylistComponentFactory
import app.download.impl.CacheManager
import app.download.impl.DownloadStatus
import app.importflow.LambdaDispatcher
import app.me.InjectedFragmentBase
import app.playlist.DownloadQuality
import app.playlist.Loaded
import app.playlist.PlaylistActionListener
import app.playlist.PlaylistDetailCollector2
import app.playlist.PlaylistDetailFunction
import app.playlist.PlaylistDetailViewModel
import app.playlist.PlaylistDownloadPreparer
import app.ui.listeners.MultiCallbackListener
import com.veldevex.tube.data.playlist.PlaylistHeader
import com.veldevex.tube.data.playlist.PlaylistItem
import com.veldevex.tube.data.subscriptions.SubscriptionRepository
import com.veldevex.tube.databinding.FragmentPlaylistDetailBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PredictivePrefetchController
import com.veldevex.tube.player.StreamPrefetchService
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.launch

/**
 * A playlist's header and items, with play all, shuffle, download and save. Arguments:
 * playlistId, playlistTitle, excluded.
 */
@AndroidEntryPoint
class PlaylistDetailFragment : InjectedFragmentBase(12) {

    companion object {
        /** Same id format the channel screen accepts: 3 to 64 letters, digits, "_" or "-". */
        private val PLAYLIST_ID_PATTERN = Regex("^[A-Za-z0-9_-]{3,64}$")

        fun isValidPlaylistId(id: String?): Boolean = !id.isNullOrBlank() && PLAYLIST_ID_PATTERN.matches(id)
    }

    @Inject
    lateinit var cacheManager: CacheManager

    @Inject
    lateinit var prefetchService: StreamPrefetchService

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    @Inject
    lateinit var featureFlags: PlaybackFeatureFlags

    val playlistId: String by lazy { arguments?.getString("playlistId") ?: "" }
    val playlistTitle: String? by lazy { arguments?.getString("playlistTitle") }
    val excluded: Boolean by lazy { arguments?.getBoolean("excluded", false) ?: false }

    /** Built through [PlaylistComponentFactory] with this screen's arguments. */
    val viewModel: PlaylistDetailViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<PlaylistComponentFactory> { factory ->
                PlaylistDetailFunction(0, this).invoke(factory) as PlaylistDetailViewModel
            }
        }
    )

    var binding: FragmentPlaylistDetailBinding? = null
    var playlistHeader: PlaylistHeader? = null

    /** Download status and progress of this playlist's tasks, keyed by video id. */
    var downloadsByKey: Map<String, Pair<DownloadStatus, Int>> = emptyMap()

    /** Whether the user has saved this playlist; read when the save button is tapped. */
    var saved = false

    val videosAdapter by lazy { PlaylistVideoAdapter(LambdaDispatcher(this, 3)) }

    /** Debounces typing in the filter field. */
    @JvmField val searchHandler = Handler(Looper.getMainLooper())
    private var prefetchController: PredictivePrefetchController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = FragmentPlaylistDetailBinding.bind(view)
        binding = b

        b.toolbar.title = playlistTitle
        b.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        b.toolbar.setNavigationOnClickListener(PlaylistActionListener(this, 0))
        b.playAllButton.setOnClickListener(PlaylistActionListener(this, 1))
        b.shuffleButton.setOnClickListener(PlaylistActionListener(this, 2))
        b.downloadPlaylistButton.setOnClickListener(PlaylistActionListener(this, 3))
        b.savePlaylistButton.setOnClickListener(PlaylistActionListener(this, 5))
        // The binding keeps no field for the audio download button; it is looked up in the view.
        view.findViewById<View>(R.id.downloadAudioButton).setOnClickListener(PlaylistActionListener(this, 4))
        // Share and report (any kind but 6 is the playlist branch of the shared handler).
        b.toolbar.setOnMenuItemClickListener(MultiCallbackListener(this, 7))
        b.exclusionBanner.isVisible = excluded

        b.videosRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.videosRecyclerView.adapter = videosAdapter
        if (featureFlags.isPredictivePrefetchEnabled) {
            prefetchController = PredictivePrefetchController(prefetchService, viewLifecycleOwner.lifecycleScope) { position ->
                PlaylistDetailFunction(1, this).invoke(position) as String?
            }.also { it.attach(b.videosRecyclerView) }
        }

        b.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString().orEmpty()
                b.searchClearButton.isVisible = query.isNotEmpty()
                searchHandler.removeCallbacksAndMessages(null)
                searchHandler.postDelayed({ viewModel.setFilterText(query) }, 300L)
            }
        })
        b.searchClearButton.setOnClickListener { b.searchEditText.text?.clear() }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                for (switchId in 2..6) launch { PlaylistDetailCollector2(this@PlaylistDetailFragment, switchId).start() }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { PlaylistDetailCollector2(this@PlaylistDetailFragment, 1).start() }
    }

    override fun onDestroyView() {
        searchHandler.removeCallbacksAndMessages(null)
        prefetchController?.detach()
        prefetchController = null
        binding?.videosRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    /** Shows [items] with the download state each one has in [downloadsByKey]. */
    fun appendItems(items: List<PlaylistItem>) {
        videosAdapter.submitList(
            items.map { item ->
                val download = downloadsByKey[item.videoId]
                PlaylistVideoUiItem(item, download?.first, download?.second ?: 0)
            }
        )
    }

    fun navigateToChannel(channelId: String, channelName: String) {
        findNavController().navigate(
            R.id.action_global_channelDetailFragment,
            Bundle().apply {
                putString("channelId", channelId)
                putString("channelName", channelName)
            },
        )
    }

    /** The error view with the message, and retry reloading the items. */
    fun showError(message: String) {
        val errorState = binding?.errorState ?: return
        errorState.root.isVisible = true
        errorState.errorBody.text = message
        errorState.retryButton.isVisible = true
        errorState.retryButton.setOnClickListener {
            errorState.root.isVisible = false
            viewModel.loadInitial()
        }
    }

    /** The download button back at rest: it offers the quality choice again. */
    fun showQualityOptions() {
        val b = binding ?: return
        b.downloadPlaylistLabel.text = getString(R.string.download_quality_title)
        b.downloadPlaylistButton.isEnabled = true
    }

    fun onQualityChosen(quality: DownloadQuality) {
        viewModel.viewModelScope.launch { PlaylistDownloadPreparer(viewModel, quality).prepare() }
    }

    /** Plays the loaded items from [startIndex], or from a random one when [shuffle] is set. */
    fun startPlayback(startIndex: Int, shuffle: Boolean) {
        val items = (viewModel.itemsState.value as? Loaded)?.items ?: return
        if (items.isEmpty()) return
        val index = if (shuffle) Random.nextInt(items.size) else startIndex.coerceIn(0, items.size - 1)
        playVideo(items[index].videoId, index)
    }

    /** Opens the player on one of the playlist's videos; the player pages on through playlistId. */
    fun playVideo(videoId: String, position: Int) {
        val item = (viewModel.itemsState.value as? Loaded)?.items?.getOrNull(position)?.takeIf { it.videoId == videoId }
        if (!isAdded) return
        findNavController().navigate(
            R.id.action_global_playerFragment,
            Bundle().apply {
                putString("videoId", videoId)
                putString("title", item?.title ?: "")
                putString("channelName", item?.channelName ?: "")
                putString("thumbnailUrl", item?.thumbnailUrl ?: "")
                putInt("durationSeconds", item?.durationSeconds ?: 0)
                putLong("viewCount", item?.viewCount ?: -1L)
                putString("playlistId", playlistId)
            },
        )
    }
}
