/*
 * Sends reports from the player's report button, from its menu, and from a Short's menu, then
 * checks the fields the server stored for each. sendReport finds the report sheet wherever it is
 * hosted, fills it in the same way each time, and returns the newest stored report. The tests
 * compare selected fields in a fixed key order.
 */
package com.veldevex.tube.ui.me

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportFragment
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.player.bindPlaybackService
import com.veldevex.tube.ui.screen
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import com.veldevex.tube.ui.player.PlayerFragment
import com.veldevex.tube.ui.tapRow
import com.veldevex.tube.ui.toShell
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Reports from the player and from a Short, sent through the report sheet and stored by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReportTest {

    /** Ticks Music and Other on the open report sheet, types [other] and sends it; gives what the stand-in stored. */
    private fun AuthFlow.sendReport(other: String): Map<String, Any?> {
        // Searches depth-first through each fragment and its child fragment manager, since the
        // sheet may be hosted below the top level.
        fun find(fm: FragmentManager): ReportFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? ReportFragment ?: find(it.childFragmentManager) }
        waitFor { find(activity.supportFragmentManager)?.binding != null }
        val sheet = find(activity.supportFragmentManager)!!
        // Counting reports first lets the wait below spot exactly one new report, including on a
        // second call in the same test.
        val sent = server.reports.size
        sheet.binding!!.apply {
            checkMusic.performClick()
            checkOther.performClick()
            otherEditText.setText(other)
            submitButton.performClick()
        }
        // Waits both for the server to store the report and for the sheet to close.
        waitFor { server.reports.size == sent + 1 && !sheet.isAdded }
        return server.reports.last()
    }

    /**
     * Gives the values in the order of keys, with null for a key the report lacks.
     */
    private fun Map<String, Any?>.fields(vararg keys: String) = keys.map { this[it] }

    @Test
    fun thePlayersReportButtonAndMenuReportTheVideo() = runBlocking<Unit> {
        AuthFlow().use { f ->
            val service = bindPlaybackService()
            f.toShell()
            f.tap(R.id.videosFragment)
            f.waitFor { f.activity.findViewById<RecyclerView?>(R.id.recyclerView)?.childCount ?: 0 > 0 }
            f.tapRow(R.id.recyclerView, "How cells divide")
            f.waitFor { (f.screen as? PlayerFragment)?.viewModel?.uiState?.value?.currentItem != null }
            // The expected target id is read from the player's own state rather than written out.
            val videoId = (f.screen as PlayerFragment).viewModel.uiState.value.currentItem!!.streamId

            f.tap(R.id.reportButton)
            // The two ticks give the reasons MUSIC and OTHER; a plain video has no parent target.
            assertEquals(listOf("VIDEO", videoId, listOf("MUSIC", "OTHER"), "Too loud", null),
                f.sendReport("Too loud").fields("targetType", "targetId", "reasons", "otherText", "parentTargetType"))

            // The same report, opened from the activity's options menu item.
            shadowOf(f.activity).clickMenuItem(R.id.action_report)
            assertEquals(listOf("VIDEO", videoId, "Singing"), f.sendReport("Singing").fields("targetType", "targetId", "otherText"))
            service.destroy()
        }
    }

    @Test
    fun aShortsMenuReportsTheShortWithinItsChannel() = runBlocking<Unit> {
        AuthFlow().use { f ->
            // Opened as a channel's Shorts tab opens it.
            f.toShell().navigate(R.id.action_global_shortsPlayerFragment, bundleOf(
                "initialShortId" to "shortNatur1", "channelId" to "UCveldevexDemoChannel001", "contentSubType" to "SHORT",
            ))
            // The Short it was opened with shows, wherever the channel's first page put it.
            f.waitFor {
                (f.screen as? ShortsPlayerFragment)?.let { s -> s.binding?.let { s.playerViewModel.items.value.getOrNull(it.shortsPager.currentItem)?.id } } == "shortNatur1"
            }
            // The Short's own menu, not the activity's.
            f.tap(R.id.shortsMenuBtn)
            f.pickFromPopup("Report")
            // A Short opened from a channel reports that channel as its parent, with subType
            // SHORT.
            assertEquals(listOf("VIDEO", "shortNatur1", "CHANNEL", "UCveldevexDemoChannel001", "SHORT", "Quiet please"),
                f.sendReport("Quiet please").fields("targetType", "targetId", "parentTargetType", "parentTargetId", "subType", "otherText"))
        }
    }
}
