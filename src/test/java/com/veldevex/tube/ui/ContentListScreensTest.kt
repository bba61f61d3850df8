/*
 * Drives the Channels, Playlists and Videos tabs through the real activity under Robolectric with
 * native graphics, using AuthFlow helpers to wait, tap and take screenshots with shot. Each test
 * enters the shell through shell, or through playerTest for the one that opens the player, then
 * switches tabs with openTab and reads the screen's recyclerView. The tests check search, opening
 * an item by tap, grid layouts at tablet width, paging to the end, pull to refresh, and the empty
 * and error states, against the seed's 13 channels, 12 listed playlists and videos in pages of 20.
 * Server failures come from closing the server in mid-test; one test starts a new server on the
 * same port to recover.
 */
package com.veldevex.tube.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.Error
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.auth.pull
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import com.veldevex.tube.ui.player.PlayerFragment
import com.veldevex.tube.ui.player.playerTest
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendStandIn

/** The Channels, Playlists and Videos tabs of the main shell, signed in as the seed's admin. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContentListScreensTest {

    private fun shell(test: AuthFlow.() -> Unit) = runBlocking {
        // use closes the AuthFlow after the test body even when an assertion throws.
        AuthFlow().use { flow ->
            flow.toShell()
            flow.test()
        }
    }

    /** The view [id] of the screen the shell shows, or null. */
    private fun <T : View> AuthFlow.on(id: Int): T? = screen?.view?.findViewById(id)
    /**
     * A view that exists but isn't shown gives null, so waits on this text only pass once it is
     * visible.
     */
    private fun AuthFlow.textOn(id: Int) = on<TextView>(id)?.takeIf { it.isShown }?.text?.toString()
    private val AuthFlow.list get() = on<RecyclerView>(R.id.recyclerView)!!
    /**
     * This counts the adapter's items, including rows off screen, while shown reads only the
     * children currently laid out.
     */
    private fun AuthFlow.rows() = list.adapter!!.itemCount

    /** The text of [id] in each row on screen, top first. */
    private fun AuthFlow.shown(id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Taps the bottom navigation item [item] and waits for the first page of its list. */
    private fun AuthFlow.openTab(item: Int) {
        // The old primary fragment is kept so that the wait can't pass on the previous tab's list
        // while it is still showing.
        val before = shellHost.childFragmentManager.primaryNavigationFragment
        tap(item)
        waitFor {
            shellHost.childFragmentManager.primaryNavigationFragment !== before &&
                on<View>(R.id.recyclerView)?.isShown == true && rows() > 0
        }
    }

    /** Types [query] into the search box and waits out the 300 ms debounce. */
    private fun AuthFlow.search(query: String, done: () -> Boolean) {
        // Setting the text fires the screen's text listener directly; the caller's done predicate
        // decides when the search has been applied.
        on<TextView>(R.id.searchEditText)!!.text = query
        waitFor(done)
    }

    /** Pulls the list down past the refresh threshold and lets go. */
    private fun AuthFlow.pullToRefresh() {
        val swipe = on<SwipeRefreshLayout>(R.id.swipeRefresh)!!
        // Every event shares one time, so the down, moves and up form a single gesture.
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, y: Float) = swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // The pointer moves from y 30 to 990 in 25 steps of 40, far past any refresh distance.
        for (y in 30..1000 step 40) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1000f)
        // The spinner then settles in a view animation that hands on to the screen's listener at
        // its end; Robolectric doesn't draw frames, so the test ends it.
        assertTrue(swipe.isRefreshing)
        pull(swipe)
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that isn't laid out, so only
     * rows on screen can be tapped this way.
     */
    private fun AuthFlow.tapRow(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun channelsSearchNarrowsTheListAndATapOpensTheChannel() = shell {
        openTab(R.id.channelsFragment)
        // The first page holds all 13 seed channels, and on a phone the list is linear, not a
        // grid.
        assertEquals(13, rows())
        assertEquals("Cell Lab", shown(R.id.channelName).first())
        assertTrue(list.layoutManager !is GridLayoutManager)

        // Only one channel name matches "star", so the wait ends when a single row is left.
        search("star") { rows() == 1 }
        assertEquals(listOf("Star Notes"), shown(R.id.channelName))
        shot("channels-search")

        tapRow(0)
        waitFor { screen is ChannelDetailFragment && textOn(R.id.channelNameText) == "Star Notes" }
        shot("channels-open")
    }

    @Test
    fun playlistsSearchNarrowsTheListAndATapOpensThePlaylist() = shell {
        openTab(R.id.playlistsFragment)
        // The seed's unavailable playlist is left out.
        assertEquals(12, rows())
        assertEquals("Best of Cell Lab", shown(R.id.playlistTitle).first())

        // The search key runs the search at once.
        on<TextView>(R.id.searchEditText)!!.apply { text = "rivers"; onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        waitFor { rows() == 1 && shown(R.id.playlistTitle) == listOf("Rivers") }

        tapRow(0)
        waitFor { screen is PlaylistDetailFragment && textOn(R.id.playlistTitle) == "Rivers" }
        shot("playlists-open")
    }

    @Test
    fun aTapOnAVideoOpensThePlayer() = playerTest {
        openTab(R.id.videosFragment)
        // The first video on the tab is "How cells divide", which the player should then show.
        assertEquals("How cells divide", shown(R.id.videoTitle).first())

        tapRow(0)
        waitFor { screen is PlayerFragment && textOn(R.id.videoTitle) == "How cells divide" }
        shot("videos-open")
    }

    @Test
    fun aSearchWithNoMatchShowsNoResultsAndClearingItBringsTheListBack() = shell {
        openTab(R.id.channelsFragment)
        // With no match, the screen shows the empty state and hides the list.
        search("no such channel") { on<View>(R.id.emptyState)!!.isShown }
        assertEquals(activity.getString(R.string.search_no_results), textOn(R.id.emptyTitle))
        assertFalse(list.isShown)
        // No pull to refresh while search results show.
        assertFalse(on<SwipeRefreshLayout>(R.id.swipeRefresh)!!.isEnabled)
        shot("channels-no-results")

        // Clearing the search brings back the unfiltered list of all 13 channels.
        on<View>(R.id.searchClearButton)!!.performClick()
        waitFor { list.isShown && rows() == 13 }
        assertFalse(on<View>(R.id.emptyState)!!.isShown)
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    fun onATabletTheListsAreGridsScrollingToTheEndLoadsTheNextPageAndRefreshStartsOver() = shell {
        openTab(R.id.channelsFragment)
        assertTrue(list.layoutManager is GridLayoutManager)
        openTab(R.id.playlistsFragment)
        assertTrue(list.layoutManager is GridLayoutManager)

        openTab(R.id.videosFragment)
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(20, rows())
        // Scrolling by far more than the content reaches the end, which loads the next page and
        // takes the rows from 20 to 40.
        list.scrollBy(0, 100_000)
        waitFor { rows() == 40 }
        // The last page has no cursor: scrolling on asks for nothing more.
        list.scrollBy(0, 100_000)
        // idle lets any request that was started finish before the check that the loading
        // indicator is hidden.
        idle()
        assertFalse(on<View>(R.id.loadingMore)!!.isShown)
        assertEquals(40, rows())
        shot("videos-grid")

        // SwipeRefreshLayout starts a pull only when the list can't scroll further up, so the list
        // returns to the top first.
        list.scrollToPosition(0)
        idle()
        pullToRefresh()
        // A refresh starts over from the first page, so the 40 rows drop back to 20.
        waitFor { !on<SwipeRefreshLayout>(R.id.swipeRefresh)!!.isRefreshing && rows() == 20 }
        assertEquals("How cells divide", shown(R.id.videoTitle).first())
    }

    @Test
    fun aFailedFirstVideosPageShowsTheErrorAndAPullToRefreshLoadsTheList() = shell {
        // The server closes before the Videos tab opens, so the very first page fails.
        server.close()
        tap(R.id.videosFragment)
        // The wait is on the view model's state; idle then lets the views render the error.
        waitFor { (screen as? VideosFragmentNew)?.viewModel?.uiState?.value is Error }
        idle()
        assertFalse(on<View>(R.id.listSkeleton)!!.isShown)
        assertEquals(activity.getString(R.string.list_error_title), textOn(R.id.emptyTitle))
        assertTrue(textOn(R.id.emptySubtitle)!!.isNotBlank())
        shot("videos-first-page-failed")

        // The new server takes the same backend.url port, so the app's next request reaches it.
        server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
        pullToRefresh()
        waitFor { list.isShown && rows() == 20 }
        assertFalse(on<View>(R.id.emptyState)!!.isShown)
    }

    @Test
    fun aFailedNextPageKeepsTheListAndAFailedFirstChannelsPageShowsTheError() = shell {
        openTab(R.id.videosFragment)
        // Closing after the first page has loaded means only the next-page request fails, which
        // shows a snackbar and keeps the 20 rows.
        server.close()
        list.scrollBy(0, 100_000)
        waitFor { activity.findViewById<View?>(R.id.snackbar_text)?.isShown == true }
        assertEquals(20, rows())
        assertTrue(list.isShown)
        shot("videos-next-page-failed")

        // The Channels tab had not loaded before, so its first page fails and shows the full error
        // state instead of a snackbar.
        tap(R.id.channelsFragment)
        waitFor { (screen as? ChannelsFragmentNew)?.viewModel?.uiState?.value is Error }
        idle()
        assertFalse(on<View>(R.id.listSkeleton)!!.isShown)
        assertEquals(activity.getString(R.string.list_error_title), textOn(R.id.emptyTitle))
    }
}
