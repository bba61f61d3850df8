/*
 * Shows a channel's playlists in a tab whose base class does the state rendering and filtering.
 * This class gives that base the tab kind, the empty-list text, the playlists state flow from a
 * view model shared with the parent fragment, an adapter and a per-item filter. Clicking a
 * playlist navigates to playlist detail.
 */
package app.channel.tabs

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.data.channel.ChannelPlaylist
import com.veldevex.tube.data.channel.ChannelTab
import kotlinx.coroutines.flow.StateFlow
import app.playlist.ListUiState
import com.veldevex.tube.play.R
import app.channel.ui.PlaylistAdapter
import app.di.ChannelPageFactory
import app.playlist.ChannelDetailViewModel
import dagger.hilt.android.lifecycle.withCreationCallback

/**
 * Playlists tab within channel detail.
 */
class ChannelPlaylistsTab : ChannelTabFragment<ChannelPlaylist>(30) {

    override val tab = ChannelTab.PLAYLISTS

    override val emptyTextRes = R.string.channel_playlists_empty

    /**
     * Read lazily from the parent's arguments on first use; throws if channelId is missing, and
     * touching it before the fragment has a parent also throws.
     */
    private val channelId: String by lazy {
        requireNotNull(requireParentFragment().arguments?.getString("channelId"))
    }

    // ViewModel shared with the parent fragment
    override val channelViewModel: ChannelDetailViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        extrasProducer = {
            requireParentFragment().defaultViewModelCreationExtras
                .withCreationCallback<ChannelPageFactory> { factory -> factory.create(channelId) }
        },
    )

    override val stateFlow: StateFlow<ListUiState<ChannelPlaylist>>
        get() = channelViewModel.playlistsStateFlow

    private val playlistsAdapter: PlaylistAdapter by lazy {
        PlaylistAdapter(onPlaylistClick = { playlist ->
            findNavController().navigate(
                R.id.action_global_playlistDetailFragment,
                Bundle().apply {
                    // Playlist detail receives the playlist's id and title, with the excluded flag
                    // always false from this tab.
                    putString("playlistId", playlist.id)
                    putString("playlistTitle", playlist.title)
                    putBoolean("excluded", false)
                },
            )
        })
    }

    /**
     * Returns the same lazily built adapter that showItems feeds, so submitted lists reach the
     * adapter on screen.
     */
    override fun createItemAdapter(): RecyclerView.Adapter<*> = playlistsAdapter

    override fun showItems(items: List<ChannelPlaylist>) {
        playlistsAdapter.submitList(items)
    }

    /**
     * Only the item text is lowercased, so a query holding capitals never matches; a null uploader
     * name counts as no match rather than failing.
     */
    override fun matchesFilter(item: ChannelPlaylist, query: String): Boolean =
        item.title.lowercase().contains(query) ||
            (item.uploaderName?.lowercase()?.contains(query) == true)

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
