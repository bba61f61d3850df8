package com.veldevex.tube.ui

import android.app.Notification
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Downloads from the player, run by the app's own WorkManager configuration and workers. */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    private val media = File(System.getProperty("project.root"), "stubs/server/extractor/media")

    /** Picks [label] in the player's download dialog. */
    private fun AuthFlow.download(player: androidx.fragment.app.Fragment, label: String) {
        tap(R.id.downloadButton)
        idle()
        val dialog = (player.childFragmentManager.findFragmentByTag("DownloadQualityDialog") as DialogFragment).dialog as AlertDialog
        val list = dialog.listView
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        list.performItemClick(null, position, 0)
        idle()
    }

    /** Taps the button [id] of the downloads row titled [title]. */
    private fun AuthFlow.tapRowButton(title: String, id: Int) {
        val list = screen!!.requireView().findViewById<RecyclerView>(R.id.downloadsRecyclerView)
        (0 until list.childCount).map(list::getChildAt)
            .first { it.findViewById<android.widget.TextView>(R.id.downloadTitle).text == title }
            .findViewById<View>(id).performClick()
    }

    @Test
    fun aVideoAndItsAudioDownloadedFromThePlayerHoldTheStandInsBytesAndAreListed() = runBlocking {
        AuthFlow().use { f ->
            f.systemRunsWork()
            val shell = f.toShell()
            val player = f.openPlayer("How cells divide")
            f.download(player, "144p")
            f.download(player, "Audio only")

            shell.navigate(R.id.downloadsFragment)
            f.waitFor { f.rows(R.id.downloadsRecyclerView).count { it.contains("Downloaded") } == 2 }
            val files = File(f.app.filesDir, "downloads").listFiles()!!.filter { it.extension in setOf("mp4", "m4a") }
            assertArrayEquals(File(media, "video.mp4").readBytes(), files.single { it.extension == "mp4" }.readBytes())
            assertArrayEquals(File(media, "audio.m4a").readBytes(), files.single { it.extension == "m4a" }.readBytes())

            // While it ran, each download was a foreground job with its notification.
            val foreground = generateSequence { shadowOf(f.app).nextStartedService }.toList()
                .mapNotNull { it.getParcelableExtra<Notification>("KEY_NOTIFICATION") }
            assertTrue(foreground.any { it.extras.getString(Notification.EXTRA_TITLE) == "How cells divide" })

            // Open hands the file to a player app.
            val playerApp = ComponentName("player", "player.Player")
            shadowOf(f.app.packageManager).addActivityIfNotPresent(playerApp)
            shadowOf(f.app.packageManager).addIntentFilterForActivity(playerApp,
                IntentFilter(Intent.ACTION_VIEW).apply { addDataType("video/*"); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("content") })
            f.tapRowButton("How cells divide", R.id.downloadOpen)
            val opened = shadowOf(f.activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("video/*", opened.type)

            // Delete removes the file and the row.
            val rowsBefore = f.rows(R.id.downloadsRecyclerView).size
            f.tapRowButton("How cells divide", R.id.downloadDelete)
            f.waitFor { f.rows(R.id.downloadsRecyclerView).size == rowsBefore - 1 }
            assertFalse(files.single { it.extension == "mp4" }.exists())
        }
    }
}
