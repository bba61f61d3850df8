/*
 * Receives values from a flow and renders them into a MeFragment, with kind choosing how. Kind 0
 * treats the value as a feed state and updates the empty view, the chip row and the favorites.
 * Kind 1 treats it as a list of week groups and keeps one WeekSection per week index in the
 * fragment's concat adapter. Any other kind treats it as an awaiting-imports snapshot that fills
 * the pending list and the tabs. The fragment owns every piece of shared state used here, and a
 * value that does not match its kind fails at the cast.
 */
package app.me

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.veldevex.tube.data.me.AwaitingImports
import com.veldevex.tube.data.me.ChipItem
import com.veldevex.tube.data.me.MeFeedState
import com.veldevex.tube.data.me.WeekContent
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.MeFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

/**
 * Renders the Me screen's feed state, week groups or awaiting imports into [MeFragment],
 * chosen by [kind].
 */
class MeFeedCollector(
    val fragment: MeFragment,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> renderFeed(value as MeFeedState)
            1 -> renderWeeks(value as List<WeekContent>)
            else -> renderAwaiting(value as AwaitingImports)
        }
    }

    private fun renderFeed(feedState: MeFeedState) {
        // With no binding the state is dropped and nothing is updated.
        val b = fragment.binding ?: return
        when (feedState) {
            is MeFeedState.Content -> {
                b.meEmpty.root.visibility = View.GONE
                b.meRecycler.visibility = View.VISIBLE
                // Only channel chips are indexed by id, so a chipChannels lookup finds nothing for
                // other chip kinds.
                val channelChips = feedState.chips.filterIsInstance<ChipItem.Channel>()
                fragment.chipChannels = channelChips.associateBy { it.id }
                val section = fragment.chipsAdapter
                val adapter = section.adapter
                val newSelection = feedState.filterChannelId
                // adapter.extra holds the selected channel id, and comparing it with the new
                // filter id limits the redraw to rows whose selection changed.
                val previous = adapter.extra as String?
                if (previous != newSelection) {
                    adapter.extra = newSelection
                    val list = adapter.currentList
                    // The old and new selected chips are redrawn with the selection payload, and
                    // an id missing from the current list (index -1) is skipped. For example, a
                    // selection moving from the chip at index 2 to null notifies index 2 only.
                    previous?.let { id ->
                        val i = list.indexOfFirst { (it as ChipItem).id == id }
                        if (i >= 0) adapter.notifyItemChanged(i, ChipsSection.SELECTION_PAYLOAD)
                    }
                    newSelection?.let { id ->
                        val i = list.indexOfFirst { (it as ChipItem).id == id }
                        if (i >= 0) adapter.notifyItemChanged(i, ChipsSection.SELECTION_PAYLOAD)
                    }
                }
                // This is read before submitList so the commit callback learns whether the chip
                // row went from empty to filled.
                val wasEmpty = adapter.itemCount == 0
                adapter.submitList(feedState.chips) { section.onListCommitted(wasEmpty) }
                val favoritesAdapter = fragment.favoritesAdapter
                // Favorites are capped at 20 items, and populated is read before submitting so the
                // callback knows whether this is the first list.
                val favorites = feedState.favorites.take(20)
                val firstSubmit = !favoritesAdapter.populated
                favoritesAdapter.videos.submitList(
                    favorites,
                    FavoritesCommitCallback(favorites, favoritesAdapter, firstSubmit),
                )
            }
            is MeFeedState.Empty -> {
                // The empty view shows unless the second tab is selected. No selection gives -1,
                // which is coerced to 0, so the empty view shows.
                val onContent = b.meTabs.selectedTabPosition.coerceAtLeast(0) == 1
                b.meEmpty.root.visibility = if (onContent) View.GONE else View.VISIBLE
                b.meRecycler.visibility = if (onContent) View.VISIBLE else View.GONE
            }
            is MeFeedState.Error -> {
                // An error only shows a snackbar and leaves the current visibility as it is.
                Snackbar.make(b.root, feedState.message, Snackbar.LENGTH_LONG).show()
            }
            is MeFeedState.Loading -> {
                b.meEmpty.root.visibility = View.GONE
                b.meRecycler.visibility = View.VISIBLE
            }
        }
    }

    private fun renderWeeks(groups: List<WeekContent>) {
        // Sections for any week index missing from the new groups are removed from both the map
        // and the concat adapter.
        val keep = groups.map { it.weekIndex }.toHashSet()
        val toRemove = fragment.weekSections.keys.filter { it !in keep }
        for (idx in toRemove) {
            fragment.weekSections.remove(idx)?.let { fragment.concatAdapter.removeAdapter(it.concatAdapter) }
        }
        for (group in groups) {
            // An existing section is rebound in place. New weeks get a section appended to the end
            // of the concat adapter, whatever their position in groups.
            val existing = fragment.weekSections[group.weekIndex]
            if (existing != null) {
                existing.bind(group)
                continue
            }
            val section =
                WeekSection(
                    week = group,
                    onPlayVideo = { video -> fragment.playVideo(video) },
                    channelAvatar = MeLambda(fragment, 1),
                    onChannelClick = { channelId -> fragment.navigateToChannel(channelId) },
                    onPrefetch = { videoId -> fragment.warmPrefetchFor(videoId) },
                )
            fragment.weekSections[group.weekIndex] = section
            fragment.concatAdapter.addAdapter(section.concatAdapter)
        }
        // The callback is posted so onWeeksChanged runs on a later main-thread pass, after these
        // adapter changes. It is skipped when there is no binding.
        fragment.binding?.meRecycler?.post { fragment.onWeeksChanged() }
    }

    private fun renderAwaiting(snap: AwaitingImports) {
        val adapter = fragment.awaitingAdapter
        // For example, 2 channels, 1 playlist and 0 videos give 3, which produces one header row
        // plus three rows.
        val count = snap.channels.size + snap.playlists.size + snap.videos.size
        val newItems =
            if (count == 0) {
                emptyList<MeItem>()
            } else {
                val list = mutableListOf<MeItem>()
                list.add(AwaitingHeaderItem(count))
                snap.channels.forEach { list.add(ChannelRow(it)) }
                snap.playlists.forEach { list.add(PlaylistRow(it)) }
                snap.videos.forEach { list.add(VideoRow(it)) }
                list
            }
        val oldItems = adapter.items
        // Items are swapped before the diff is dispatched, so the notifications describe the list
        // the adapter now holds.
        adapter.items = newItems
        DiffUtil.calculateDiff(MeDiffCallback(oldItems, newItems)).dispatchUpdatesTo(adapter.adapter)
        val scope = fragment
        // The list update above runs even without a binding, and only the tab handling needs the
        // view.
        val b = scope.binding ?: return
        // When nothing is pending, the tabs are hidden and removed, and the view switches back to
        // tab 0 first if the recycler is not showing the concat adapter.
        if (count == 0) {
            b.meTabs.visibility = View.GONE
            if (b.meRecycler.adapter !== scope.concatAdapter) {
                scope.showTab(0)
            }
            b.meTabs.removeAllTabs()
            scope.tabs.remove(1)
        } else {
            // Both tabs are created on first use, and afterwards only the pending tab's count text
            // is updated.
            if (b.meTabs.tabCount == 0) {
                b.meTabs.addTab(
                    b.meTabs.newTab().setText(scope.getString(R.string.me_tab_content)),
                )
                b.meTabs.addTab(
                    b.meTabs.newTab().setText(scope.getString(R.string.me_tab_pending, count)),
                )
            } else {
                b.meTabs.getTabAt(1)?.setText(scope.getString(R.string.me_tab_pending, count))
            }
            b.meTabs.visibility = View.VISIBLE
        }
    }
}
