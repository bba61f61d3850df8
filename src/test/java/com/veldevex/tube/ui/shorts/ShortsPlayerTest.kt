package com.veldevex.tube.ui.shorts

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import app.channel.tabs.ChannelShortsTabFragment
import com.google.android.material.tabs.TabLayout
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.veldevex.tube.ui.player.choose
import com.veldevex.tube.ui.player.touch
import com.veldevex.tube.ui.screen
import com.veldevex.tube.ui.tapRow
import com.veldevex.tube.ui.texts
import com.veldevex.tube.ui.toShell
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The Shorts player, opened from MainActivity as a user does, signed in as the seed's admin. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShortsPlayerTest {

    private val AuthFlow.shorts get() = screen as ShortsPlayerFragment

    /** The id of the Short the player plays, from the media URL the extractor stand-in served. */
    private val AuthFlow.playing get() = shorts.playerViewModel.player.currentMediaItem?.localConfiguration?.uri?.getQueryParameter("v")

    /** The views of the Shorts page that shows. */
    private val AuthFlow.page get() = shorts.findHolderAt(shorts.binding!!.shortsPager.currentItem)?.binding

    private val AuthFlow.shownTitle get() = page?.title?.text?.toString()

    /** Channels tab → "Demo Nature". */
    private fun AuthFlow.openDemoNature() {
        tap(R.id.channelsFragment)
        waitFor { screen?.view?.findViewById<TextView>(R.id.searchEditText)?.isShown == true }
        screen!!.view!!.findViewById<TextView>(R.id.searchEditText).text = "demo nature"
        waitFor { (screen!!.view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) == 1 }
        idle()
        tapRow(R.id.recyclerView, "Demo Nature")
        waitFor { screen is ChannelDetailFragment && (activity.findViewById<TabLayout?>(R.id.tabLayout)?.tabCount ?: 0) > 2 }
    }

    /** Channels tab → "Demo Nature" → its Shorts tab → the Short [title]. */
    private fun AuthFlow.openShortOfDemoNature(title: String) {
        openDemoNature()
        val tab = { screen!!.childFragmentManager.fragments.firstOrNull { it is ChannelShortsTabFragment }?.view }
        // The tabs show once the channel's page has loaded (a loaded machine can take a while) and
        // are built again then, so the Shorts tab is tapped until it shows.
        assertTrue((1..3).any { runCatching { waitFor { view<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select(); tab()?.isShown == true } }.isSuccess })
        waitFor { (tab()!!.findViewById<RecyclerView>(R.id.shortsRecycler).adapter?.itemCount ?: 0) > 0 }
        idle()
        tapRow(R.id.shortsRecycler, title)
        waitFor { screen is ShortsPlayerFragment }
    }

    /** A finger swipe up the Shorts pager. */
    private fun AuthFlow.swipeUp() {
        val pager = shorts.binding!!.shortsPager
        val t = SystemClock.uptimeMillis()
        val x = pager.width / 2f
        fun touch(action: Int, step: Int) =
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10L, action, x, pager.height * (0.8f - step * 0.06f), 0))
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
    }

    @Test
    fun aShortFromAChannelsShortsTabSwipesOnToTheNextShortOfTheNextPage() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            f.openShortOfDemoNature("A bee")
            // The channel's first page (A frog, A bee) puts the tapped Short last; being near the
            // end, it loads the next page (A heron).
            f.waitFor { f.playing == "shortNatur1" && f.shownTitle == "A bee" }
            f.waitFor { f.shorts.playerViewModel.items.value.map { it.id } == listOf("shortNatur2", "shortNatur1", "shortNatur3") }
            // The pager holds the new page before the finger moves.
            f.waitFor { f.shorts.binding!!.shortsPager.let { it.adapter?.itemCount == 3 && it.scrollState == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE } }
            f.idle()

            f.swipeUp()
            f.waitFor { f.playing == "shortNatur3" && f.shownTitle == "A heron" }
            assertEquals(2, f.shorts.binding!!.shortsPager.currentItem)
            f.shot("shorts-next")
        }
    }

    @Test
    fun aShortOfTheMeFeedOpensInTheShortsPlayer() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            f.openDemoNature()
            // Subscribed once the channel's videos show (their uploads are what the Me feed lists).
            f.waitFor { (f.activity.findViewById<RecyclerView?>(R.id.tabRecycler)?.adapter?.itemCount ?: 0) > 0 }
            f.waitFor { f.text(R.id.subscribeButton) == "Subscribe" }
            f.tap(R.id.subscribeButton)
            f.waitFor { f.text(R.id.subscribeButton) == "Subscribed" }
            f.tap(R.id.meFragment)
            f.waitFor { f.activity.findViewById<android.view.View?>(R.id.meRecycler) != null && "A heron" in f.texts(R.id.meRecycler) }
            f.tapRow(R.id.shortsRecycler, "A heron")
            f.waitFor { f.screen is ShortsPlayerFragment && f.playing == "shortNatur3" && f.shownTitle == "A heron" }
        }
    }

    @Test
    fun aShortShowsItsAudioAndCaptionButtonsAndTakesTheTracksChosen() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            f.openShortOfDemoNature("A bee")
            f.waitFor { f.playing == "shortNatur1" && f.page?.audioTrackButton?.isShown == true && f.page?.subtitleButton?.isShown == true }
            f.shot("shorts-tracks")

            f.page!!.audioTrackButton.performClick()
            f.choose("Spanish")
            // The Short's source is built again from its Spanish track alone.
            f.waitFor { f.shorts.playerController?.getCachedStreams("shortNatur1")?.audioTracks?.map { it.language } == listOf("es") }

            f.page!!.subtitleButton.performClick()
            f.choose("English")
            // The source offers a caption track per language; the English one is selected.
            f.waitFor {
                f.shorts.playerViewModel.player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }
                    .flatMap { g -> (0 until g.length).filter(g::isTrackSelected).map { g.getTrackFormat(it).language } } == listOf("en")
            }
        }
    }

    @Test
    fun theLikeButtonDrawsOtherwiseOnceTapped() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            f.openShortOfDemoNature("A bee")
            f.waitFor { f.playing == "shortNatur1" && f.page?.likeButton?.isShown == true }
            val like = f.page!!.likeButton
            val before = f.pixels(like)
            like.performClick()
            f.waitFor { like.isSelected }
            assertFalse(before.sameAs(f.pixels(like)))
        }
    }

    @Test
    fun scrubbingAShortsTimeBarSeeksOnce() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            f.openShortOfDemoNature("A bee")
            val player = f.shorts.playerViewModel.player
            f.waitFor { f.playing == "shortNatur1" && f.shownTitle == "A bee" && player.duration > 0 }
            // The page's progress update (every 250 ms) hands the time bar the duration it needs to
            // take a scrub.
            repeat(3) { f.idle() }
            var seeks = 0
            player.addListener(object : Player.Listener {
                override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                    if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks++
                }
            })
            val bar = f.page!!.timeBar
            f.touch(bar, bar.width / 2f, bar.height / 2f, 0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP)
            assertEquals(1, seeks)
        }
    }
}
