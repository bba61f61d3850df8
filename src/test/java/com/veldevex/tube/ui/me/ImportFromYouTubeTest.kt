/*
 * Drives Import from YouTube from the Me menu under Robolectric on a tall 360 by 1200 dp screen.
 * toReview answers Google's consent request with RESULT_OK and waits for the review list, and the
 * tests then tick rows and group headers and check the import button's count, the summary and the
 * stored submissions. rows, header and box all read only the children the RecyclerView has
 * attached, so they can only find rows that are laid out on screen.
 */
package com.veldevex.tube.ui.me

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.tapRow
import com.veldevex.tube.ui.toShell
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Import from YouTube, from the Me menu: consent, the account's items for review, the import and its summary. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
class ImportFromYouTubeTest {

    /**
     * Gives the attached row views in on-screen order, or an empty list while nothing is laid out.
     */
    private fun AuthFlow.rows() = view<RecyclerView>(R.id.recycler).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** From the Me menu to the review of the account's items, the user allowing access on Google's consent screen. */
    private suspend fun AuthFlow.toReview() {
        toShell()
        fromMeMenu(R.id.action_import_youtube)
        // The consent screen is launched as an IntentSender request, so this waits until the
        // activity has recorded one.
        waitFor { shadowOf(activity).lastIntentSenderRequest != null }
        // Answers under the recorded request code with RESULT_OK and an empty Intent, which stands
        // for the user allowing access; a different code would not reach the waiting launcher.
        shadowOf(activity).callOnActivityResult(shadowOf(activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, Intent())
        // Waits for rows as well as a visible list, since the header and box helpers throw on an
        // empty list.
        waitFor { view<RecyclerView>(R.id.recycler).isShown && rows().isNotEmpty() }
    }

    /**
     * Rows without a group title give null and are skipped; startsWith still matches when more
     * text follows the group's name, and first throws if no header matches.
     */
    private fun AuthFlow.header(group: String) =
        rows().first { it.findViewById<TextView?>(R.id.groupTitle)?.text?.startsWith(group) == true }.findViewById<CheckBox>(R.id.selectAllCheckbox)

    /**
     * Matches the candidate's title exactly, so two rows with the same title would resolve to the
     * upper one.
     */
    private fun AuthFlow.box(title: String) =
        rows().first { it.findViewById<TextView?>(R.id.candidateTitle)?.text == title }.findViewById<CheckBox>(R.id.candidateCheckbox)

    @Test
    fun consentThenTheChosenItemsAreImportedAndSummed() = runBlocking {
        AuthFlow().use { f ->
            f.toReview()
            f.shot("import-review")

            // All the channels, and one liked video.
            f.header("Channels").performClick()
            f.idle()
            f.tapRow(R.id.recycler, "Planting tulips")
            f.idle()
            // The four channels plus one video: 4 + 1 = 5.
            assertEquals("Import 5 items", f.text(R.id.importButton))
            f.tap(R.id.importButton)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            f.waitFor { f.view<TextView>(R.id.doneSummary).isShown }
            f.shot("import-done")

            // The two registry channels are added; the rest wait for review as submissions.
            assertEquals("Added 2, sent 3 for review, skipped 0.", f.text(R.id.doneSummary))
            // Only what was not added is stored: 5 chosen − 2 added = 3 submissions.
            assertEquals(
                setOf("UC9_1_QR1RR2IJ3yaEVRk31H", "UCNcQmQJkvESpfFUwY3lMEv5", "cOcBnZcxg3w"),
                f.storedSubmissions().map { it["youtubeId"] }.toSet(),
            )
        }
    }

    @Test
    fun aGroupHeaderChoosesItsOwnRowsAndIsTickedOnlyWhenAllAre() = runBlocking {
        AuthFlow().use { f ->
            f.toReview()
            // Nothing is chosen at first.
            assertFalse(f.view<View>(R.id.importButton).isEnabled)

            f.header("Videos").performClick().also { f.idle() }
            // The Videos header ticks all four of its rows.
            assertTrue(listOf("How cells divide", "Drawing a map", "Planting tulips", "Low tide walk").all { f.box(it).isChecked })
            f.tapRow(R.id.recycler, "Low tide walk").also { f.idle() }
            // Unticking one row clears that row and the header, because the header is ticked only
            // when all its rows are.
            assertFalse(f.header("Videos").isChecked || f.box("Low tide walk").isChecked)

            // Another group's header leaves the videos as they are, both ways.
            f.header("Channels").performClick().also { f.idle() }
            // The 3 videos still ticked plus 4 channels = 7.
            assertEquals("Import 7 items", f.text(R.id.importButton))
            f.header("Channels").performClick().also { f.idle() }
            assertFalse(f.box("Cell Lab").isChecked)
            // Unticking the channels leaves the 3 videos, so the count goes back to 3.
            assertEquals("Import 3 items", f.text(R.id.importButton))

            f.tapRow(R.id.recycler, "Low tide walk").also { f.idle() }
            // Ticking the last video again makes all four ticked, so the header is ticked again.
            assertTrue(f.header("Videos").isChecked)
        }
    }
}
