/*
 * Robolectric tests of the channel and playlist detail screens and of view links that open
 * MainActivity, all run on a signed-in AuthFlow. Most tests go through channel or playlist, which
 * call opened to reach the shell, navigate with an action and its arguments, wait for the screen's
 * title and first items, and then run the body. The current screen is read through screenOrNull as
 * the shell host's primary navigation fragment. Tests that reach the player store a bound
 * PlaybackService in the service field, which stopService destroys after every test.
 */
package com.veldevex.tube.ui.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.channel.tabs.ChannelShortsTabFragment
import app.channel.tabs.ChannelVideosFragment
import app.playlist.LoadedState
import app.report.ReportFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.veldevex.tube.play.R
import com.veldevex.tube.player.PlaybackService
import com.veldevex.tube.ui.MainActivity
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.auth.pull
import com.veldevex.tube.ui.player.PlayerFragment
import com.veldevex.tube.ui.player.bindPlaybackService
import com.veldevex.tube.ui.shellHost
import com.veldevex.tube.ui.texts
import com.veldevex.tube.ui.toShell
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The channel and playlist screens on the seed's Verse Hall items (paging on Demo Nature's), and links into the app. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailScreensTest {

    @Test
    fun theChannelShowsEachTabsFirstPageUnderItsLabel() = channel { flow ->
        val tabs = flow.view<TabLayout>(R.id.tabLayout)
        // Tab labels are read in index order; getTabAt is non-null for every index below tabCount.
        assertEquals(listOf("Videos", "Live", "Shorts", "Playlists", "About"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each entry is the first item expected on the tab at the same index, from Videos to
        // About.
        val firstItems = listOf("The second reading", "Open mic night", "A haiku", "First poems", "Poems read aloud.")
        firstItems.forEachIndexed { i, first ->
            tabs.getTabAt(i)!!.select()
            // The Shorts tab lays out its own grid; the uploads on the Videos tab hold the short too.
            val list = if (i == 2) R.id.shortsRecycler else R.id.viewPager
            // findViewById returns null until the selected tab's list exists, so the wait checks
            // for the view before reading its texts.
            flow.waitFor { flow.activity.findViewById<View?>(list) != null && first in flow.texts(list) }
        }
    }

    @Test
    fun subscribingIsStoredAndAFullListShowsTheLimitDialog() = channel { flow ->
        val button = flow.view<MaterialButton>(R.id.subscribeButton)
        // The label starts as Subscribe, so the channel begins unsubscribed for this account.
        flow.waitFor { button.text == "Subscribe" }
        // The label reads on its background.
        assertNotEquals(button.backgroundTintList!!.defaultColor, button.currentTextColor)
        flow.shot("channel")
        // The fragment is taken now so its subscriptionRepository can confirm that each change is
        // stored, not only shown on the button.
        val fragment = screen<ChannelDetailFragment>(flow)
        button.performClick()
        flow.waitFor { button.text == "Subscribed" }
        // first() reads the subscription flow's current value once.
        assertTrue(runBlocking { fragment.subscriptionRepository.isChannelSubscribed(CHANNEL).first() })

        button.performClick()
        // Unsubscribing brings the channel back to its first state before the list is filled.
        flow.waitFor { button.text == "Subscribe" }
        // Fifty other channels are subscribed directly through the repository; the next tap must
        // then be refused with the limit dialog asserted below.
        runBlocking { repeat(50) { fragment.subscriptionRepository.subscribe("UCfill$it", "Fill $it", null) } }
        button.performClick()
        flow.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue("Subscription Limit Reached" in dialogTexts())
        // The refused attempt leaves this channel unsubscribed.
        assertTrue(!runBlocking { fragment.subscriptionRepository.isChannelSubscribed(CHANNEL).first() })
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog's positive button takes the shell to the Me screen.
        flow.waitFor { flow.shellHost.navController.currentDestination?.id == R.id.meFragment }
    }

    @Test
    fun theChannelKebabSharesReportsAndOpensTheChannelOnYouTube() = channel { flow ->
        val menu = flow.view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // The overflow items are checked in menu order.
        assertEquals(listOf("Share", "Report", "Block channel", "Open in browser"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        menu.performIdentifierAction(R.id.action_share, 0); flow.idle()
        // idle lets the share action start its activity; the share text sits inside the started
        // intent as its EXTRA_INTENT.
        val share = shadowOf(flow.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The channel's share text joins its name, its description and its link on separate lines.
        assertEquals("Verse Hall\nPoems read aloud.\nhttps://app.example/api/channel/$CHANNEL", share.getStringExtra(Intent.EXTRA_TEXT))

        menu.performIdentifierAction(R.id.action_report, 0)
        // The report sheet is added to the current screen's child fragments under this tag; the
        // wait ends once it is resumed.
        flow.waitFor { screen<Fragment>(flow).childFragmentManager.findFragmentByTag("ContentReportBottomSheet")?.isResumed == true }
        menu.performIdentifierAction(R.id.action_open_in_youtube, 0)
        // Opening in the browser starts an activity whose data is the channel's page address built
        // from its ID.
        assertEquals("https://www.youtube.com/channel/$CHANNEL", shadowOf(flow.activity).nextStartedActivity.dataString)
    }

    @Test
    fun savingThePlaylistIsStoredAndUnsavingRemovesIt() = playlist { flow ->
        flow.shot("playlist")
        val fragment = screen<PlaylistDetailFragment>(flow)
        flow.tap(R.id.savePlaylistButton)
        flow.waitFor { flow.text(R.id.savePlaylistLabel) == "Saved" }
        // Only this playlist's ID may appear among the approved saved playlists after saving.
        assertEquals(listOf(PLAYLIST), runBlocking { fragment.subscriptionRepository.observeApprovedSavedPlaylists().first() }.map { it.playlistId })

        flow.tap(R.id.savePlaylistButton)
        flow.waitFor { flow.text(R.id.savePlaylistLabel) == "Save" }
        // After unsaving, the approved list is empty.
        assertEquals(emptyList<Any>(), runBlocking { fragment.subscriptionRepository.observeApprovedSavedPlaylists().first() })
    }

    @Test
    fun playAllOpensThePlayerOnTheFirstItemWithTheRestQueued() = playlist { flow ->
        service = bindPlaybackService()
        flow.tap(R.id.playAllButton)
        // The safe cast yields null until the player is the current screen, so the wait keeps
        // polling until then.
        flow.waitFor { (screen<Fragment>(flow) as? PlayerFragment)?.view?.findViewById<TextView>(R.id.videoTitle)?.text == "The first reading" }
        // The next item is queued (its media is two seconds long, so the player may be on it already).
        flow.waitFor { "The second reading" in flow.texts(R.id.upNextList) || flow.text(R.id.videoTitle) == "The second reading" }
    }

    @Test
    fun theToolbarSharesThePlaylistAndSendsAReportWithItsReasons() = playlist { flow ->
        val menu = flow.view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(R.id.action_share, 0); flow.idle()
        val share = shadowOf(flow.activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The playlist's share text is its title and link only, with no description line.
        assertEquals("First poems\nhttps://app.example/api/playlist/$PLAYLIST", share.getStringExtra(Intent.EXTRA_TEXT))

        menu.performIdentifierAction(R.id.action_report, 0)
        lateinit var sheet: ReportFragment
        // The sheet is captured inside the wait so its binding can be used once it is resumed.
        flow.waitFor { (screen<Fragment>(flow).childFragmentManager.findFragmentByTag("ContentReportBottomSheet") as ReportFragment?)?.also { sheet = it }?.isResumed == true }
        sheet.binding!!.apply {
            // Two reasons are ticked and the free-text field is filled before the report is
            // submitted.
            checkMusic.performClick()
            checkOther.performClick()
            otherEditText.setText("Not a poem")
            submitButton.performClick()
        }
        // The report is sent asynchronously, so the test waits for the server to record it;
        // single() then also requires that exactly one report arrived.
        flow.waitFor { flow.server.reports.isNotEmpty() }
        val report = flow.server.reports.single()
        // Reasons must arrive as this ordered list of upper-case names, with the other text
        // exactly as typed.
        assertEquals(listOf("PLAYLIST", PLAYLIST, listOf("MUSIC", "OTHER"), "Not a poem"), listOf(report["targetType"], report["targetId"], report["reasons"], report["otherText"]))
    }

    @Test
    fun theToolbarMenuReadsOnItsPopup() = playlist { flow ->
        flow.view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).showOverflowMenu(); flow.idle()
        // The overflow opens a popup window whose content is a ListView of menu rows; its root
        // view is what gets drawn and sampled.
        val list = shadowOf(flow.app).latestPopupWindow.contentView as android.widget.ListView
        val popup = list.rootView
        flow.shot("playlist-menu", popup)
        // The bitmap from pixels is read below for the popup's background colour.
        val bitmap = flow.pixels(popup)
        // The rows' text contrasts the popup's background beside it.
        val row = list.getChildAt(0)
        val title = row.findViewById<TextView>(androidx.appcompat.R.id.title)
        assertEquals("Share", title.text.toString())
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        // Samples 4 px in from the row's right end at half its height, a point taken as background
        // beside the title. A row at (0, 48) that is 200 by 96 px gives the point (196, 96).
        val background = bitmap.getPixel(at[0] + row.width - 4, at[1] + row.height / 2)
        // 4.5 is the WCAG minimum contrast ratio for normal-size text.
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, background) >= 4.5)
    }

    @Test
    fun theAudioDownloadQueuesEveryItemAsAudio() = playlist { flow ->
        flow.tap(R.id.downloadAudioButton)
        // The toast counts the playlist's two items.
        flow.waitFor { ShadowToast.getTextOfLatestToast() == "Downloading 2 videos from First poems" }
        // The toast shows while the items are still being queued.
        val queued = { screen<PlaylistDetailFragment>(flow).cacheManager.downloads.value.map { it.request } }
        // Comparing as sets ignores the queue's order.
        flow.waitFor { queued().map { it.videoId }.toSet() == setOf("versePoem01", "versePoem02") }
        assertTrue(queued().all { it.isAudioOnly })
    }

    @Test
    fun aPullToRefreshFillsTheVideosTabAgainAsTheFirstLoadDid() =
        opened(R.id.action_global_channelDetailFragment, "channelId" to NATURE, "channelName" to "Demo Nature") { flow ->
            lateinit var tab: ChannelVideosFragment
            // The Videos tab is the first ChannelVideosFragment among the channel screen's
            // children; the wait captures it once its binding exists.
            flow.waitFor { screenOrNull(flow)?.childFragmentManager?.fragments?.filterIsInstance<ChannelVideosFragment>()?.firstOrNull()?.also { tab = it }?.binding != null }
            // Counts the loaded items, but returns null while a page is being appended, so the
            // waits only match a settled list.
            fun shown() = (tab.channelViewModel.videosStateFlow.value as? LoadedState)?.takeIf { !it.isAppending }?.items?.size
            // The first page and one more load by themselves; then auto-loading stops with pages left.
            flow.waitFor { shown() == 4 }
            // Twenty idle passes let any further automatic load run; a count still at 4 shows that
            // none did.
            repeat(20) { flow.idle() }
            assertEquals(4, shown())

            val swipe = tab.binding!!.swipeRefresh
            // pull is a swipe gesture on the SwipeRefreshLayout that starts its refresh.
            pull(swipe)
            flow.waitFor { !swipe.isRefreshing }
            // After the spinner stops, the refreshed list must settle at the same 4 items that the
            // first load showed.
            flow.waitFor { shown() == 4 }
        }

    @Test
    fun aFailedFirstShortsPageShowsTheErrorWhoseRetryLoadsTheShortsAndAPullEndsItsSpinner() = channel { flow ->
        // The extractor's host is unreachable while the Shorts tab loads its first page.
        val extractor = System.getProperty("newpipe.standin.url")
        System.setProperty("newpipe.standin.url", "http://127.0.0.1:1")
        lateinit var tab: View
        try {
            flow.view<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
            flow.waitFor { screenOrNull(flow)?.childFragmentManager?.fragments?.filterIsInstance<ChannelShortsTabFragment>()?.firstOrNull()?.view?.also { tab = it }?.findViewById<View>(R.id.shortsErrorState)?.isShown == true }
        } finally {
            // Restored even if the wait fails, so the retry below and any later test use the
            // original host.
            System.setProperty("newpipe.standin.url", extractor)
        }
        // Retry runs after the property is restored, so this load can reach the extractor.
        tab.findViewById<View>(R.id.shortsErrorState).findViewById<View>(R.id.retryButton).performClick()
        flow.waitFor { "A haiku" in flow.texts(R.id.shortsRecycler) }

        val swipe = tab.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        pull(swipe)
        // Both must hold together: the spinner has stopped and the shorts are still listed.
        flow.waitFor { !swipe.isRefreshing && "A haiku" in flow.texts(R.id.shortsRecycler) }
    }

    @Test
    fun aLinkResolvesToMainActivityAndOpensTheChannelPlaylistAndVideo() = runBlocking {
        AuthFlow().use { flow ->
            fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://$path"))
            for (path in listOf("channel/$CHANNEL", "playlist/$PLAYLIST", "video/versePoem01")) {
                // Each of the three link forms must resolve to MainActivity through the app's
                // intent filters.
                assertEquals(MainActivity::class.java.name, flow.app.packageManager.resolveActivity(link(path), 0)?.activityInfo?.name)
            }
            flow.signInAdmin()
            // A new MainActivity is built with the channel link as its launch intent, and
            // flow.activity is pointed at it so flow's lookups read this activity.
            val controller = Robolectric.buildActivity(MainActivity::class.java, link("channel/$CHANNEL")).setup()
            flow.activity = controller.get()
            flow.waitFor { (screenOrNull(flow) as? ChannelDetailFragment)?.view?.findViewById<TextView>(R.id.channelNameText)?.text == "Verse Hall" }

            // newIntent delivers each further link to the same running activity.
            controller.newIntent(link("playlist/$PLAYLIST"))
            flow.waitFor { (screenOrNull(flow) as? PlaylistDetailFragment)?.view?.findViewById<TextView>(R.id.playlistTitle)?.text == "First poems" }

            // The service is bound before the video link so the player screen has one.
            service = bindPlaybackService()
            controller.newIntent(link("video/versePoem01"))
            flow.waitFor { (screenOrNull(flow) as? PlayerFragment)?.view?.findViewById<TextView>(R.id.videoTitle)?.text == "The first reading" }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBadChannelLinkShowsItsMessageInPlaceOfTheSkeletons() = runBlocking {
        AuthFlow().use { flow ->
            flow.signInAdmin()
            // The ID in this link fails the screen's ID format check.
            val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://channel/a!"))).setup()
            try {
                flow.activity = controller.get()
                // The error body must be shown and read the format message.
                flow.waitFor { (screenOrNull(flow) as? ChannelDetailFragment)?.binding?.contentErrorState?.errorBody?.run { isShown && text == "Invalid channel ID format" } == true }
                flow.shot("channel-bad-link")
                // The header skeleton must be hidden once the error takes its place.
                assertTrue(!flow.view<View>(R.id.headerSkeleton).isShown)
            } finally {
                // The activity built here is paused, stopped and destroyed in finally, whether or
                // not the checks pass.
                controller.pause().stop().destroy()
            }
        }
    }

    private fun channel(test: (AuthFlow) -> Unit) = opened(R.id.action_global_channelDetailFragment, "channelId" to CHANNEL, "channelName" to "Verse Hall") { flow ->
        flow.waitFor { flow.activity.findViewById<TextView?>(R.id.channelNameText)?.text == "Verse Hall" && "The second reading" in flow.texts(R.id.viewPager) }
        test(flow)
    }

    private fun playlist(test: (AuthFlow) -> Unit) = opened(R.id.action_global_playlistDetailFragment, "playlistId" to PLAYLIST, "playlistTitle" to "First poems") { flow ->
        flow.waitFor { flow.activity.findViewById<TextView?>(R.id.playlistTitle)?.text == "First poems" && "The second reading" in flow.texts(R.id.videosRecyclerView) }
        test(flow)
    }

    /** Signs in, reaches the shell and opens the destination of [action] with [args]. */
    private fun opened(action: Int, vararg args: Pair<String, String>, test: (AuthFlow) -> Unit) = runBlocking {
        AuthFlow().use { flow ->
            flow.toShell().navigate(action, bundleOf(*args))
            test(flow)
        }
    }

    private fun screenOrNull(flow: AuthFlow): Fragment? =
        runCatching { flow.shellHost.childFragmentManager.primaryNavigationFragment }.getOrNull()

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> screen(flow: AuthFlow): T = screenOrNull(flow) as T

    /** The playback service a test hands to the player; the test's end stops it. */
    private var service: ServiceController<PlaybackService>? = null

    @After
    fun stopService() {
        // Null when the test bound no service.
        service?.destroy()
    }

    private fun dialogTexts(): List<String> {
        // Collects the text of every TextView under v, depth-first in child order.
        fun walk(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { walk(v.getChildAt(it)) }
            else -> emptyList()
        }
        // The latest dialog's whole decor view is walked, so the title, message and button labels
        // are all included.
        return walk(ShadowDialog.getLatestDialog().window!!.decorView)
    }

    private companion object {
        const val CHANNEL = "UCVerseHall0000000000001"
        const val PLAYLIST = "PLFirstPoems"
        /**
         * The Demo Nature channel, used by the paging test.
         */
        const val NATURE = "UCveldevexDemoChannel001"
    }
}
