/*
 * Shows the videos tab of a channel page. Items come from a view model shared with the parent
 * fragment and are shown through a VideoAdapter whose click handler opens the player. When the
 * predictive-prefetch flag is on, onViewCreated attaches a controller to the tab's recycler that
 * maps list positions to video ids for prefetching. onDestroyView detaches and drops that
 * controller, so each new view gets a fresh one.
 */
package app.channel.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.VideoAdapter
import app.di.ChannelPageFactory
import app.playlist.ChannelDetailViewModel
import app.playlist.ListUiState
import com.veldevex.tube.data.channel.ChannelTab
import com.veldevex.tube.data.channel.ChannelVideo
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackFeatureFlags
import com.veldevex.tube.player.PredictivePrefetchController
import com.veldevex.tube.player.StreamPrefetchService
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import dagger.hilt.android.lifecycle.withCreationCallback
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

class ChannelVideosFragment : ChannelTabFragment<ChannelVideo>(26) {
    override val tab = ChannelTab.VIDEOS
    override val emptyTextRes = R.string.channel_videos_empty

    /**
     * This is null when the parent isn't a ChannelDetailFragment, and lazy means it is read only
     * once per fragment instance.
     */
    val channelId: String? by lazy { (parentFragment as? ChannelDetailFragment)?.channelId }
    /**
     * The view model is scoped to the parent fragment, not to this tab, so it outlives this tab's
     * view and is shared by anything else using that owner.
     */
    override val channelViewModel: ChannelDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        extrasProducer = {
            // The view model is created through its assisted factory with this channel's id.
            defaultViewModelCreationExtras.withCreationCallback<ChannelPageFactory> { factory ->
                factory.create(channelId)
            }
        }
    )
    internal val adapter by lazy { VideoAdapter(ChannelVideoActions(this)) }
    private var prefetchController: PredictivePrefetchController? = null

    @Inject
    lateinit var prefetchService: StreamPrefetchService

    @Inject
    lateinit var featureFlags: PlaybackFeatureFlags

    override fun createItemAdapter(): RecyclerView.Adapter<*> = adapter

    override val stateFlow: StateFlow<ListUiState<ChannelVideo>>
        get() = channelViewModel.videosStateFlow

    /**
     * The query is compared as given against lowercased text, so it must already be lowercase to
     * match. The uploader name counts only when it is non-null.
     */
    override fun matchesFilter(item: ChannelVideo, query: String): Boolean =
        item.title.lowercase(Locale.ROOT).contains(query) ||
            item.uploaderName?.lowercase(Locale.ROOT)?.contains(query) == true

    override fun showItems(items: List<ChannelVideo>) {
        adapter.submitList(items)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the flag off, prefetchController stays null and the detach in onDestroyView does
        // nothing.
        if (featureFlags.isPredictivePrefetchEnabled) {
            prefetchController = PredictivePrefetchController(
                prefetchService = prefetchService,
                scope = viewLifecycleOwner.lifecycleScope,
                resolveVideoId = { position ->
                    val item = adapter.currentList.getOrNull(position)
                    item?.id
                }
            ).also { controller ->
                binding?.let { currentBinding ->
                    controller.attach(currentBinding.tabRecycler)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Detaching happens before super.onDestroyView, while the view still exists. Clearing the
        // field stops a stale controller from outliving the view.
        prefetchController?.detach()
        prefetchController = null
        super.onDestroyView()
    }

}
