package com.veldevex.tube.ui.me

import android.app.Activity
import android.content.Intent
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

    private fun AuthFlow.rows() = view<RecyclerView>(R.id.recycler).let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun consentThenTheChosenItemsAreImportedAndSummed() = runBlocking {
        AuthFlow().use { f ->
            f.toShell()
            f.fromMeMenu(R.id.action_import_youtube)
            // Google's consent screen: the user allows access.
            f.waitFor { shadowOf(f.activity).lastIntentSenderRequest != null }
            shadowOf(f.activity).callOnActivityResult(shadowOf(f.activity).lastIntentSenderRequest.requestCode, Activity.RESULT_OK, Intent())
            f.waitFor { f.view<RecyclerView>(R.id.recycler).isShown && f.rows().isNotEmpty() }
            f.shot("import-review")

            // All the channels, and one liked video.
            f.rows().first { it.findViewById<TextView?>(R.id.groupTitle)?.text?.startsWith("Channels") == true }
                .findViewById<CheckBox>(R.id.selectAllCheckbox).performClick()
            f.idle()
            f.tapRow(R.id.recycler, "Planting tulips")
            f.idle()
            assertEquals("Import 5 items", f.text(R.id.importButton))
            f.tap(R.id.importButton)
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            f.waitFor { f.view<TextView>(R.id.doneSummary).isShown }
            f.shot("import-done")

            // The two registry channels are added; the rest wait for review as submissions.
            assertEquals("Added 2, sent 3 for review, skipped 0.", f.text(R.id.doneSummary))
            assertEquals(
                setOf("UC9_1_QR1RR2IJ3yaEVRk31H", "UCNcQmQJkvESpfFUwY3lMEv5", "cOcBnZcxg3w"),
                f.storedSubmissions().map { it["youtubeId"] }.toSet(),
            )
        }
    }
}
