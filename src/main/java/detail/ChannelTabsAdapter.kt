/*
 * Maps each channel tab value to a new page fragment for the channel screen's pager. The pager
 * asks for the page count and then builds each page on demand from its position.
 */
package detail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.channel.tabs.ChannelAboutTabFragment
import app.channel.tabs.ChannelLiveTabFragment
import app.channel.tabs.ChannelPlaylistsTab
import app.channel.tabs.ChannelShortsTabFragment
import app.channel.tabs.ChannelVideosFragment
import com.veldevex.tube.data.channel.ChannelTab

/** The channel screen's pages, one per [tabs] entry in that order. */
class ChannelTabsAdapter(fragment: Fragment, private val tabs: Array<ChannelTab>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    /**
     * Each call builds a fresh fragment with no arguments, and the `when` must name every
     * ChannelTab value, so a new value needs its own branch here.
     */
    override fun createFragment(position: Int): Fragment = when (tabs[position]) {
        ChannelTab.VIDEOS -> ChannelVideosFragment()
        ChannelTab.LIVE -> ChannelLiveTabFragment()
        ChannelTab.SHORTS -> ChannelShortsTabFragment()
        ChannelTab.PLAYLISTS -> ChannelPlaylistsTab()
        ChannelTab.ABOUT -> ChannelAboutTabFragment()
    }
}
