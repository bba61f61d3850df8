package com.veldevex.tube.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veldevex.tube.data.local.ChannelFeedRefreshStateDao
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.data.me.MeFeedRepository
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.auth.pull
import com.veldevex.tube.ui.me.graph
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Me's subscription feed, refreshed by the app's own worker from the channels' upload feeds. */
@RunWith(RobolectricTestRunner::class)
class MeRefreshTest {
    @After
    fun clearWork() = clearWorkManager()

    private val cellLab = "UCTRZomXNqctnY3pJTvcpx4M"

    /** Pulls Me's list down past the refresh threshold and lets go. */
    private fun AuthFlow.pullToRefresh(swipe: SwipeRefreshLayout) {
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        for (y in 30..1000 step 40) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1000f)
        // The spinner's settling animation hands on to the screen's listener at its end; Robolectric
        // draws no frames, so the test ends it.
        pull(swipe)
    }

    @Test
    fun pullToRefreshFillsTheCacheFromTheSubscribedChannelsFeedAndMeShowsItsVideos() = runBlocking {
        AuthFlow().use { f ->
            f.systemRunsWork(online = false)
            f.toShell()
            f.tap(R.id.channelsFragment)
            f.waitFor { f.screen?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { it.isShown && it.childCount > 0 } == true }
            f.tapRow(R.id.recyclerView, "Cell Lab")
            // The button takes a tap once the channel has loaded, which its videos show.
            f.waitFor { (f.activity.findViewById<RecyclerView?>(R.id.tabRecycler)?.adapter?.itemCount ?: 0) > 0 }
            f.waitFor { f.screen?.view?.findViewById<TextView>(R.id.subscribeButton)?.text == "Subscribe" }
            f.screen!!.requireView().findViewById<TextView>(R.id.subscribeButton).performClick()
            f.waitFor { f.screen?.view?.findViewById<TextView>(R.id.subscribeButton)?.text == "Subscribed" }

            f.tap(R.id.meFragment)
            f.waitFor { f.screen?.view?.findViewById<SwipeRefreshLayout>(R.id.meSwipeRefresh)?.isShown == true }
            val swipe = f.screen!!.requireView().findViewById<SwipeRefreshLayout>(R.id.meSwipeRefresh)
            f.pullToRefresh(swipe)
            f.idle()
            // Offline, the refresh waits and the spinner turns.
            assertTrue(swipe.isRefreshing)

            f.networkUpUntil { !swipe.isRefreshing && "How cells divide" in f.texts(R.id.meRecycler) }
            val rows = runBlocking { f.graph.channelVideoCacheDao.get().getForChannel(cellLab) }
            assertEquals(setOf("GPX6fkG_elv", "ATHENmeAjSR", "iOWYS5zPJTB"), rows.map { it.videoId }.toSet())
            val state = runBlocking { f.graph.channelFeedRefreshStateDao.get().get(cellLab) }!!
            assertTrue(state.lastSuccessfulFetchAt > 0)
            // The feed's ETag is kept for the next conditional fetch.
            assertNotNull(state.etag)
            assertEquals(0, state.consecutiveErrorCount)
        }
    }

    @Test
    fun aFailingFeedBacksOffLongerEachTimeUnlessForcedAndAnUnchangedFeedCountsAsFetched() = runBlocking {
        AuthFlow().use { f ->
            val feeds = f.graph.meFeedRepository.get()
            val states = f.graph.channelFeedRefreshStateDao.get()
            // The stand-in's pages of this channel fail (HTTP 500).
            val broken = SubscribedChannel("UCveldevexBrokenPage0001", "", "Demo Mountains", null)
            feeds.refreshChannel(broken, force = false)
            val first = states.get(broken.channelId)!!
            assertEquals(1, first.consecutiveErrorCount)
            assertEquals(first.lastAttemptAt + 5 * 60_000, first.backoffUntilMs)
            // While it backs off, a refresh that isn't forced leaves it alone.
            feeds.refreshChannel(broken, force = false)
            assertEquals(first, states.get(broken.channelId))
            // A forced one fetches, fails again and backs off twice as long.
            feeds.refreshChannel(broken, force = true)
            val second = states.get(broken.channelId)!!
            assertEquals(2, second.consecutiveErrorCount)
            assertEquals(second.lastAttemptAt + 10 * 60_000, second.backoffUntilMs)

            val cells = SubscribedChannel(cellLab, "", "Cell Lab", null)
            feeds.refreshChannel(cells, force = true)
            val fetched = states.get(cellLab)!!
            // The feed hasn't changed: the ETag brings a 304, which counts as a fetch and keeps the rows.
            Thread.sleep(5)
            feeds.refreshChannel(cells, force = true)
            val again = states.get(cellLab)!!
            assertEquals(fetched.etag, again.etag)
            assertTrue(again.lastSuccessfulFetchAt > fetched.lastSuccessfulFetchAt)
            assertEquals(3, f.graph.channelVideoCacheDao.get().getForChannel(cellLab).size)
        }
    }

    @Test
    fun aRefreshSavedWhileAnOlderPageIsFetchedKeepsItsETagAndLastSuccess() = runBlocking {
        AuthFlow().use { f ->
            val g = f.graph
            val states = g.channelFeedRefreshStateDao.get()
            val cells = SubscribedChannel(cellLab, "", "Cell Lab", null)
            g.subscriptionRepository.get().subscribe(cellLab, "Cell Lab", null)
            // The channel's refresh is saved right after the older-page fill has read its state,
            // before that fill fetches the page and saves.
            var refreshed = false
            val racing = object : ChannelFeedRefreshStateDao by states {
                override suspend fun get(channelId: String) = states.get(channelId).also {
                    if (!refreshed) {
                        refreshed = true
                        g.meFeedRepository.get().refreshChannel(cells, force = true)
                    }
                }
            }
            MeFeedRepository(g.subscriptionRepository.get(), g.channelVideoCacheDao.get(), racing, g.channelFeedFetcher.get(),
                g.ioDispatcher.get(), g.meRefreshTelemetry.get(), g.channelDeepPaginator.get(), g.moshi.get(),
                g.playlistDetailRepository.get(), g.playlistVideoLinkDao.get(), g.favoritesRepository.get())
                .fillWeekIfNeeded(4)
            assertTrue(refreshed)
            val state = states.get(cellLab)!!
            assertNotNull(state.etag)
            assertTrue(state.lastSuccessfulFetchAt > 0)
            // The fill's own field is saved too: the link to the next older page.
            assertNotNull(state.deepPageUrl)
        }
    }
}
