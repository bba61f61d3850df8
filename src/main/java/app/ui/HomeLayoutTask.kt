/*
 * Runnable that does one of two home-screen layout jobs, chosen by kind. Kind 0 sizes video and
 * channel cards from the root view's width. Any other kind calls loadMore when the scroll content
 * is too short to scroll, since no scroll event would ever trigger it. The adapter is only touched
 * when a width actually changes, because each change forces a full notifyDataSetChanged.
 */
package app.ui

import com.veldevex.tube.databinding.FragmentHomeNewBinding
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.HomeFragment

class HomeLayoutTask(
  val kind: Int,
  val binding: FragmentHomeNewBinding,
  val homeFragment: HomeFragment,
) : Runnable {
  override fun run() {
    when (kind) {
      // Calculate card widths from the number of visible cards
      0 -> {
        val width = binding.root.width
        // The width is 0 until the view has been laid out, so nothing is computed before it is
        // measured.
        if (width != 0) {
          val margin =
            homeFragment.resources.getDimensionPixelSize(R.dimen.home_horizontal_margin)
          val spacing =
            homeFragment.resources.getDimensionPixelSize(R.dimen.home_card_spacing)
          // Apply 0.98 safety factor
          val safetyFactor = 0.98f
          val visibleVideos =
            homeFragment.resources.getInteger(R.integer.home_cards_visible_videos)
          // Usable width is the root width minus both side margins and the gaps between visible
          // cards. For example, a width of 1080, margin 32, spacing 16 and 3 cards gives 1080 - 64
          // - 32 = 984.
          val videosWidth =
            width -
              (margin * 2) -
              (
                spacing *
                  (
                    visibleVideos -
                      1
                  )
              )
          // A zero or negative count gives width 0 instead of dividing by it. Continuing the
          // example, 984 / 3 * 0.98 = 321.44, truncated to 321.
          val newVideoCardWidth =
            if (visibleVideos <= 0) 0
            else (videosWidth.toFloat() / visibleVideos * safetyFactor).toInt()
          // Comparing first avoids rebinding every item when the computed width has not changed.
          if (homeFragment.sectionAdapter.itemWidth != newVideoCardWidth) {
            homeFragment.sectionAdapter.itemWidth = newVideoCardWidth
            homeFragment.sectionAdapter.notifyDataSetChanged()
          }
          val visibleChannels =
            homeFragment.resources.getInteger(R.integer.home_cards_visible_channels)
          val channelsWidth =
            width -
              (margin * 2) -
              (
                spacing *
                  (
                    visibleChannels -
                      1
                  )
              )
          val newChannelCardWidth =
            if (visibleChannels <= 0) 0
            else (channelsWidth.toFloat() / visibleChannels * safetyFactor).toInt()
          if (homeFragment.sectionAdapter.channelWidth != newChannelCardWidth) {
            homeFragment.sectionAdapter.channelWidth = newChannelCardWidth
            homeFragment.sectionAdapter.notifyDataSetChanged()
          }
        }
      }
      // Load more when the content does not fill the scroll view
      else -> {
        with(homeFragment.viewModel) {
          // Skips when nothing more exists or a load is already running, so requests are not
          // duplicated.
          if (hasMore && !isLoadingMore) {
            val sv = binding.homeScrollView
            val child = sv.getChildAt(0)
            // No scrolling possible when child height <= scroll view height
            if (child != null && child.height <= sv.height) loadMore()
          }
        }
      }
    }
  }
}
