package com.veldevex.tube.ui.me

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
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

/**
 * Suggest content from the Me menu: a registry channel found in the grid keeps its name readable beside its badge; a
 * search with no match says so, and a failing one shows its message.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SuggestContentTest {

    /** Signed in, Me menu → Suggest content. */
    private suspend fun AuthFlow.openSuggestContent() {
        toShell()
        fromMeMenu(R.id.action_suggest_content)
        waitFor { activity.findViewById<View?>(R.id.searchInput)?.isShown == true }
    }

    @Test
    fun aResultAlreadyAddedShowsItsBadgeAndItsName() = runBlocking {
        AuthFlow().use { f ->
            f.openSuggestContent()
            f.type(R.id.searchInput, "Cell Lab")
            f.waitFor { f.view<RecyclerView>(R.id.results).childCount > 0 }
            f.shot("suggest-already-added")

            val row = f.view<RecyclerView>(R.id.results).getChildAt(0)
            val name = row.findViewById<TextView>(R.id.name)
            val badge = row.findViewById<TextView>(R.id.badge)
            assertEquals("Cell Lab" to "Already added", name.text.toString() to badge.text.toString())
            fun bounds(v: View) = Rect().also { v.getGlobalVisibleRect(it) }
            // The whole name shows, and the badge doesn't cover it.
            assertTrue(name.layout.getEllipsisCount(0) == 0 && name.width >= name.paint.measureText("Cell Lab"))
            assertFalse(Rect.intersects(bounds(name), bounds(badge)))
        }
    }

    @Test
    fun aSearchWithNoMatchSaysSoAndAFailingSearchShowsItsMessage() = runBlocking {
        AuthFlow().use { f ->
            f.openSuggestContent()
            f.type(R.id.searchInput, "no such words")
            f.waitFor { f.texts(R.id.emptyState) == listOf(f.activity.getString(R.string.suggest_empty_results, "no such words")) }

            f.server.close()
            f.type(R.id.searchInput, "cell")
            f.waitFor { f.activity.getString(R.string.suggest_error_network) in f.texts(android.R.id.content) }
        }
    }
}
