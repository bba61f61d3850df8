/*
 * Covers My submissions from the Me menu: a link submitted from the + sheet, a reviewer's note
 * that shows after a pull to refresh, withdrawing, and the empty text after a failed and then a
 * successful load. A further test stores four submissions, gives each a status on the server, and
 * checks each badge's label, colour and contrast from rendered pixels. The server is driven
 * directly from the tests through f.server.
 */
package com.veldevex.tube.ui.me

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.approvals.ui.SubmitContentSheet
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.auth.pull
import com.veldevex.tube.ui.shellHost
import com.veldevex.tube.ui.toShell
import com.veldevex.tube.ui.me.submissions.MySubmissionsFragment
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendStandIn

/** My submissions from the Me menu: submit a link from +, a reviewer's note, withdraw; each status's badge; the empty text after a failed load. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MySubmissionsTest {

    /**
     * The list on the screen now shown, looked up again on each use.
     */
    private val AuthFlow.list get() = view<RecyclerView>(R.id.recycler)
    /**
     * The first attached row, or null when the list has none, which lets later waits call it with
     * a safe call.
     */
    private fun AuthFlow.row() = list.getChildAt(0)

    @Test
    fun aLinkSubmissionIsListedWithItsTitleReviewedAndWithdrawn() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            f.fromMeMenu(R.id.action_my_submissions)
            // Waits for the + button to show and the first load to finish, so the empty screenshot
            // shows no spinner.
            f.waitFor { f.activity.findViewById<View?>(R.id.fabSubmit)?.isShown == true && !f.view<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
            f.shot("my-submissions-empty")

            f.tap(R.id.fabSubmit)
            val screen = f.shellHost.childFragmentManager.primaryNavigationFragment as MySubmissionsFragment
            // The sheet lives in the screen's child fragment manager, and a non-null binding means
            // its views exist.
            f.waitFor { (screen.childFragmentManager.findFragmentByTag("SubmitContentSheet") as SubmitContentSheet?)?.binding != null }
            val sheet = screen.childFragmentManager.findFragmentByTag("SubmitContentSheet") as SubmitContentSheet
            sheet.binding!!.apply {
                urlInput.setText("https://www.youtube.com/channel/UCkzlMWNAex4HzB6anrABZ9x")
                // Categories load asynchronously; picking item 0 before any are there would choose
                // nothing.
                f.waitFor { categoryDropdown.adapter?.count ?: 0 > 0 }
                // Calls the dropdown's item listener directly, as a tap on its first entry would.
                categoryDropdown.onItemClickListener.onItemClick(null, null, 0, 0L)
                submitterNoteInput.setText("Stargazing for families")
                submitButton.performClick()
            }
            // Listed without a pull to refresh.
            f.waitFor { !sheet.isAdded && f.list.adapter!!.itemCount == 1 }
            // The title was not typed: the form held only the link and the note, so this text
            // comes from the submission as listed.
            assertEquals("Night Sky Club", f.row().findViewById<TextView>(R.id.title).text.toString())
            assertEquals(listOf("UCkzlMWNAex4HzB6anrABZ9x" to "Stargazing for families"),
                f.storedSubmissions().map { it["youtubeId"] to it["submitterNote"] })

            // A reviewer asks for changes; the note shows after a pull to refresh.
            f.server.review("UCkzlMWNAex4HzB6anrABZ9x", "REQUEST_CHANGES", "Name the category in the note")
            f.refresh()
            f.waitFor { f.row()?.findViewById<TextView>(R.id.reviewNote)?.isShown == true }
            assertEquals("Name the category in the note", f.row().findViewById<TextView>(R.id.reviewNote).text.toString())
            f.shot("my-submissions-review-note")

            f.row().findViewById<View>(R.id.overflowButton).performClick()
            f.pickFromPopup("Withdraw")
            // Withdrawing removes the row and shows the empty state, and storage ends empty too.
            f.waitFor { f.list.childCount == 0 && f.view<View>(R.id.emptyState).isShown }
            assertTrue(f.storedSubmissions().isEmpty())
        }
    }

    @Test
    fun anEmptyListAfterAFailedLoadShowsTheEmptyText() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            f.fromMeMenu(R.id.action_my_submissions)
            // The text shown for a list that loaded with no items.
            val empty = f.activity.getString(R.string.label_my_submissions_empty)
            f.waitFor { f.activity.findViewById<TextView?>(R.id.emptyState)?.run { isShown && text.toString() == empty } == true }

            // Closing the server makes the next refresh fail.
            f.server.close()
            f.refresh()
            // After the failure the empty state shows a text other than the plain empty label.
            f.waitFor { f.view<TextView>(R.id.emptyState).run { isShown && text.toString() != empty } }

            // A new server is started on the port from the backend.url system property, so the
            // app's configured address reaches it again.
            f.server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
            f.refresh()
            // Once the load succeeds, the plain empty label comes back.
            f.waitFor { !f.view<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing && f.view<TextView>(R.id.emptyState).text.toString() == empty }
            assertTrue(f.view<View>(R.id.emptyState).isShown)
        }
    }

    /**
     * Refreshes with a pull gesture on the SwipeRefreshLayout, as a user would.
     */
    private fun AuthFlow.refresh() = pull(view(R.id.swipeRefresh))

    /**
     * The shorter h640dp screen gives the four rows and the screenshot a fixed frame.
     */
    @Test
    @Config(qualifiers = "h640dp")
    fun eachStatusReadsOnItsOwnBadgeColour() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            // Four submissions, one for each status.
            val statuses = mapOf("UC9_1_QR1RR2IJ3yaEVRk31H" to "PENDING", "UCNcQmQJkvESpfFUwY3lMEv5" to "APPROVED",
                "UCkzlMWNAex4HzB6anrABZ9x" to "REJECTED", "UCGreenhouseNotes00000" to "REQUEST_CHANGES")
            statuses.forEach { (id, status) ->
                f.graph.mySubmissionsRepository.get().submitChannel(id, listOf("science"), null, null, null).getOrThrow()
                // Sets the status on the server with no note.
                f.server.review(id, status, null)
            }
            f.fromMeMenu(R.id.action_my_submissions)
            // The screen opens after the four are stored, so its first load lists all four.
            f.waitFor { f.activity.findViewById<RecyclerView?>(R.id.recycler)?.childCount == 4 }
            f.shot("my-submissions-statuses")

            val badges = (0 until 4).map { f.list.getChildAt(it).findViewById<TextView>(R.id.statusBadge) }
            // Compared as a set, since the rows' order isn't checked.
            assertEquals(setOf("Pending", "Approved", "Rejected", "Changes requested"), badges.map { it.text.toString() }.toSet())
            // Each badge is drawn on its status's own opaque colour, on which its text and white icon read.
            val colours = badges.map { b -> f.pixels(b).getPixel(b.width - 2, b.height / 2) }
            assertTrue(colours.all { Color.alpha(it) == 255 })
            // Each status gets a colour of its own: four badges, four distinct colours.
            assertEquals(4, colours.toSet().size)
            badges.zip(colours).forEach { (badge, colour) ->
                assertTrue(ColorUtils.calculateContrast(badge.currentTextColor, colour) >= 4.5 && ColorUtils.calculateContrast(Color.WHITE, colour) >= 4.5)
            }
        }
    }
}
