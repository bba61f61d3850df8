/*
 * Runs downloads end to end through the app's own WorkManager configuration and workers. Each test
 * first calls systemRunsWork, once with online set to false, and clearWorkManager resets the work
 * after each test. Downloads start either from the player's quality dialog or by enqueuing
 * DownloadRequest objects on the graph's playerSettings, and results are read from the downloads
 * screen's rows and from the downloads state. Files are compared byte for byte with the media
 * under stubs/server/extractor/media. The tests cover completion with its foreground notification,
 * opening and deleting a file, pause, resume, cancel, retry and remove, the error codes of failed
 * downloads, muxing a video-only quality with audio, and the daily expiry job.
 */
package com.veldevex.tube.ui

import android.app.Notification
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import app.download.impl.DownloadRequest
import app.download.impl.DownloadStatus
import com.veldevex.tube.play.R
import java.time.Duration
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.me.graph
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.mp4parser.muxer.container.mp4.MovieCreator
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Downloads from the player, run by the app's own WorkManager configuration and workers. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class DownloadsTest {
    /**
     * Clearing after each test keeps queued or scheduled work from one test out of the next.
     */
    @After
    fun clearWork() = clearWorkManager()

    private val media = File(System.getProperty("project.root"), "stubs/server/extractor/media")

    /** Picks [label] in the player's download dialog. */
    private fun AuthFlow.download(player: androidx.fragment.app.Fragment, label: String) {
        tap(R.id.downloadButton)
        idle()
        // The dialog is looked up by its tag in the player's child fragment manager; the casts
        // fail if it is absent or of another type.
        val dialog = (player.childFragmentManager.findFragmentByTag("DownloadQualityDialog") as DialogFragment).dialog as AlertDialog
        val list = dialog.listView
        // The entry is matched by its toString, so label must equal a listed entry exactly, such
        // as "144p" or "Audio only"; first throws if none matches.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        // This acts like a tap on that row of the list; idle then lets the choice take effect.
        list.performItemClick(null, position, 0)
        idle()
    }

    /** Taps the button [id] of the downloads row titled [title]. */
    private fun AuthFlow.tapRowButton(title: String, id: Int) {
        // Only rows currently attached are searched, so the row with that title must be on screen.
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
            // Two downloads are started, 144p video and audio only, which is why two rows are
            // expected to reach "Downloaded".
            f.download(player, "144p")
            f.download(player, "Audio only")

            shell.navigate(R.id.downloadsFragment)
            f.waitFor { f.rows(R.id.downloadsRecyclerView).count { it.contains("Downloaded") } == 2 }
            // Filtering by extension ignores any other files kept in the same directory.
            val files = f.graph.cacheStorage.get().directory.listFiles()!!.filter { it.extension in setOf("mp4", "m4a") }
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
            // The File was captured before deletion, so this checks that the file itself is gone
            // from disk.
            assertFalse(files.single { it.extension == "mp4" }.exists())
        }
    }

    /** The text views of the downloads row titled [title]. */
    private fun AuthFlow.row(title: String) = rows(R.id.downloadsRecyclerView).firstOrNull { it.firstOrNull() == title }.orEmpty()

    @Test
    fun queuedDownloadsPauseResumeCancelAndRetryAndFailuresShowTheirErrorCode() = runBlocking {
        AuthFlow().use { f ->
            f.systemRunsWork(online = false)
            val shell = f.toShell()
            shell.navigate(R.id.downloadsFragment)
            f.waitFor { f.screen?.view?.findViewById<View>(R.id.downloadsRecyclerView)?.isShown == true }
            val downloads = f.graph.playerSettings.get()
            // The id equals the title, so the error map below is keyed by the titles.
            listOf("GPX6fkG_elv" to "Cells", "refusedClip" to "Refused", "limitedClip" to "Limited", "vidBlocked1" to "Withdrawn")
                .forEach { (video, title) -> downloads.enqueue(DownloadRequest(id = title, title = title, videoId = video, quality = 144)) }
            // Offline, they wait.
            f.waitFor { f.rows(R.id.downloadsRecyclerView).size == 4 && f.rows(R.id.downloadsRecyclerView).all { "Queued" in it } }
            // A queued download's button pauses it, and says so; a paused one's resumes it.
            assertTrue(f.app.getString(R.string.download_action_pause) in f.row("Cells"))

            // The same button toggles between pause and resume; cancel then applies to a download
            // that is queued again.
            f.tapRowButton("Cells", R.id.downloadPauseResume)
            f.waitFor { "Paused" in f.row("Cells") }
            assertTrue(f.app.getString(R.string.download_action_resume) in f.row("Cells"))
            f.tapRowButton("Cells", R.id.downloadPauseResume)
            f.waitFor { "Queued" in f.row("Cells") }
            f.tapRowButton("Cells", R.id.downloadCancel)
            f.waitFor { "Cancelled" in f.row("Cells") }

            // The network comes up until the three downloads expected to fail have all failed.
            f.networkUpUntil { listOf("Refused", "Limited", "Withdrawn").all { "Failed" in f.row(it) } }
            // Only rows with an error are kept, so the exact map also shows that the cancelled
            // Cells download has no error.
            assertEquals(mapOf("Refused" to "ERROR_HTTP_403", "Limited" to "ERROR_HTTP_429", "Withdrawn" to "ERROR_NO_STREAM"),
                downloads.downloads.value.filter { it.error != null }.associate { it.request.id to it.error })
            assertTrue(f.row("Refused").contains(f.app.getString(R.string.download_error_http_403)))
            // The cancelled download stayed cancelled while the network came up.
            assertTrue("Cancelled" in f.row("Cells"))

            // Retry restarts the cancelled download, which now completes with the network up.
            f.tapRowButton("Cells", R.id.downloadRetry)
            f.waitFor { "Downloaded" in f.row("Cells") }
            f.tapRowButton("Refused", R.id.downloadRemove)
            // Remove drops the row entirely, taking the list from 4 rows to 3.
            f.waitFor { f.row("Refused").isEmpty() && f.rows(R.id.downloadsRecyclerView).size == 3 }
        }
    }

    @Test
    fun aVideoOnlyQualityIsMuxedWithTheAudioIntoOneFile() = runBlocking {
        AuthFlow().use { f ->
            f.systemRunsWork()
            f.toShell()
            val downloads = f.graph.playerSettings.get()
            // The stand-in lists this video's 240p as video only.
            downloads.enqueue(DownloadRequest(id = "split", title = "How cells divide", videoId = "GPX6fkG_elv", quality = 240))
            // The wait reads the first entry, and single below then also checks that it is the
            // only download.
            f.waitFor { downloads.downloads.value.firstOrNull()?.status == DownloadStatus.COMPLETED }
            val muxed = MovieCreator.build(downloads.downloads.value.single().filePath).tracks
            fun samples(file: String, handler: String) =
                MovieCreator.build(File(media, file).path).tracks.first { it.handler == handler }.samples.map { it.asByteBuffer() }
            // "vide" and "soun" are the MP4 handler types for video and sound, so the muxed file
            // holds a video track followed by an audio track.
            assertEquals(listOf("vide", "soun"), muxed.map { it.handler })
            // Equal sample buffers show that both tracks were copied from their source files
            // without re-encoding.
            assertEquals(samples("video-240p.mp4", "vide"), muxed[0].samples.map { it.asByteBuffer() })
            assertEquals(samples("audio.m4a", "soun"), muxed[1].samples.map { it.asByteBuffer() })
        }
    }

    @Test
    fun theExpiryJobDeletesDownloadsUnusedFor30DaysAndAnHourAndKeepsTheRest() = runBlocking {
        AuthFlow().use { f ->
            f.systemRunsWork()
            val storage = f.graph.cacheStorage.get()
            // The current time comes from the expiry policy's clock, so the ages set below count
            // from that clock's time.
            val now = f.graph.expiryPolicy.get().clock.millis()
            val old = storage.fileFor("old", false).apply { writeText("old") }
            val recent = storage.fileFor("recent", true).apply { writeText("recent") }
            val partial = File(storage.directory, "active.mp4.part").apply { writeText("partial") }
            // "old" was last used 30 days, 1 hour and 1 minute ago, just past the limit; "recent"
            // at exactly 30 days stays under it; "active" is 40 days old but its only file is a
            // .part file.
            storage.markAccessed("old", now - Duration.ofDays(30).plusHours(1).plusMinutes(1).toMillis())
            storage.markAccessed("recent", now - Duration.ofDays(30).toMillis())
            storage.markAccessed("active", now - Duration.ofDays(40).toMillis())

            // The app schedules the daily job when it starts, and its first run comes at once. (The
            // start-up purge looks at the same files; WorkManager keeps time by the wall clock, so
            // the next day's run can't be brought forward here.)
            f.toShell()
            val expiry = WorkManager.getInstance(f.app)
            // The wait ends once the job's next run is more than 23 hours away, which follows its
            // first run.
            f.waitFor { expiry.getWorkInfosForUniqueWork("download_expiry").get().single().nextScheduleTimeMillis > now + Duration.ofHours(23).toMillis() }
            assertFalse(old.exists())
            assertTrue(recent.exists())
            assertTrue(partial.exists())
        }
    }
}
