/*
 * Implements the live-streams tab on top of ChannelTabFragment, which observes the state, filters
 * by the search query, paginates and then calls showItems. This subclass supplies the LIVE tab,
 * the empty text, the view model's liveStateFlow and a ChannelLiveAdapter. Tapping a stream opens
 * the player destination with its URL, title and quality. When predictive prefetch is enabled, a
 * controller is attached to the base's recycler after the base setup and detached before the base
 * tears the view down.
 */
package app.channel.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.ChannelLiveAdapter
import app.playlist.ChannelDetailViewModel
import com.veldevex.tube.data.channel.ChannelLiveStream
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PredictivePrefetchController
import com.veldevex.tube.player.StreamPrefetchService
import dagger.hilt.android.AndroidEntryPoint
import app.di.ChannelPageFactory
import dagger.hilt.android.lifecycle.withCreationCallback
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import app.playlist.ListUiState

@AndroidEntryPoint
class ChannelLiveTabFragment : ChannelTabFragment<ChannelLiveStream>(27) {
    override val tab: ChannelTab = ChannelTab.LIVE
    override val emptyTextRes: Int = R.string.channel_live_empty

    private val channelIdArg: String by lazy {
        // Unlike the About tab, a missing channelId throws IllegalArgumentException on first
        // access.
        requireNotNull(requireParentFragment().arguments?.getString("channelId")) {
            "ChannelLiveTabFragment requires channelId argument"
        }
    }

    /**
     * This is scoped to the parent fragment, so it is the same instance that the sibling tabs use.
     */
    private val viewModel: ChannelDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        extrasProducer = {
            requireParentFragment().defaultViewModelCreationExtras
                .withCreationCallback<ChannelPageFactory> { factory ->
                    factory.create(channelIdArg)
                }
        }
    )

    override val channelViewModel: ChannelDetailViewModel
        get() = viewModel

    override val stateFlow: StateFlow<ListUiState<ChannelLiveStream>>
        get() = channelViewModel.liveStateFlow

    /**
     * Being lazy, the adapter lives as long as the fragment and is reused when the view is
     * recreated. The base gets it through createItemAdapter.
     */
    private val liveAdapter: ChannelLiveAdapter by lazy {
        ChannelLiveAdapter { item ->
            // Open player with live stream URL
            val args = Bundle().apply {
                putString("streamUrl", item.liveStreamUrl)
                putString("streamTitle", item.title)
                putString("streamQuality", item.qualityLabel)
            }
            findNavController().navigate(R.id.playerFragment, args)
        }
    }

    override fun createItemAdapter(): RecyclerView.Adapter<*> = liveAdapter

    @Inject
    lateinit var prefetchService: StreamPrefetchService

    @Inject
    lateinit var featureFlags: PlaybackFeatureFlags

    private var prefetchController: PredictivePrefetchController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (featureFlags.isPredictivePrefetchEnabled) {
            // Positions past the submitted list, such as 5 in a 5-item list, give a null id.
            val controller = PredictivePrefetchController(prefetchService, viewLifecycleOwner.lifecycleScope) { position ->
                liveAdapter.currentList.getOrNull(position)?.id
            }
            prefetchController = controller
            binding?.let {
                controller.attach(it.tabRecycler)
            }
        }
    }

    override fun onDestroyView() {
        // This runs before super because the base then clears the binding and the recycler's
        // adapter.
        prefetchController?.detach()
        prefetchController = null
        super.onDestroyView()
    }

    override fun showItems(items: List<ChannelLiveStream>) {
        // The items have already been filtered by matchesFilter in the base's renderState.
        liveAdapter.submitList(items)
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * An item is kept if its lowercased title or uploader name contains the query. For example,
     * "Morning Show" matches "show", and a null uploader name counts as no match.
     */
    override fun matchesFilter(item: ChannelLiveStream, query: String): Boolean {
        val stream = item
        return stream.title.lowercase().contains(query) ||
               stream.uploaderName?.lowercase()?.contains(query) == true
    }
}
