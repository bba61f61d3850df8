package com.veldevex.tube.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics make flow.shot draw real pixels into its PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchFragmentTest {

    @Test
    fun searchFromHomeListsTheMatchingItems() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.openSearch(shell)
            // Passing true submits the query, as the keyboard's search action would.
            flow.view<SearchView>(R.id.searchView).setQuery("cell", true)
            // Waiting for one expected title first means the list has loaded before the second
            // title is asserted.
            flow.waitFor { "How cells divide" in flow.texts(R.id.searchResultsList) }
            assertTrue("Cell Lab" in flow.texts(R.id.searchResultsList))
            flow.shot("search-results")
        }
    }

    @Test
    fun submittedQueriesAreKeptNewestFirstUntilDeletedOrCleared() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.openSearch(shell)
            val search = flow.view<SearchView>(R.id.searchView)
            for (query in listOf("cell", "roads")) {
                search.setQuery(query, true)
                // Each query's results must show before the next is submitted. Submitting cell and
                // then roads gives the newest-first history roads, cell.
                flow.waitFor { flow.view<View>(R.id.searchResultsList).isShown }
            }
            // An empty query with no submit clears the field without searching, which brings the
            // history list back.
            search.setQuery("", false)
            flow.waitFor { flow.texts(R.id.searchHistoryList) == listOf("roads", "cell") }

            // A query searched again moves to the top instead of standing twice.
            flow.tapRow(R.id.searchHistoryList, "cell")
            flow.waitFor { "How cells divide" in flow.texts(R.id.searchResultsList) }
            search.setQuery("", false)
            flow.waitFor { flow.texts(R.id.searchHistoryList) == listOf("cell", "roads") }

            // historyRow finds the row by its text, so the delete hits roads wherever it sits in
            // the list.
            flow.historyRow("roads").findViewById<View>(R.id.deleteButton).performClick()
            flow.waitFor { flow.texts(R.id.searchHistoryList) == listOf("cell") }

            // The history is still there when the screen is opened again.
            flow.activity.onBackPressedDispatcher.onBackPressed()
            // Back returns to home, and openSearch needs home's search button shown before it can
            // tap it.
            flow.waitForScreen(shell, R.id.homeFragment, R.id.searchButton)
            flow.openSearch(shell)
            flow.waitFor { flow.texts(R.id.searchHistoryList) == listOf("cell") }

            flow.tap(R.id.clearHistoryButton)
            // After clearing, the whole history section is hidden, not just left with an empty
            // list.
            flow.waitFor { !flow.view<View>(R.id.searchHistorySection).isShown }
        }
    }

    @Test
    fun noMatchAndAFailedSearchEachShowTheirMessage() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.openSearch(shell)
            flow.view<SearchView>(R.id.searchView).setQuery("no such words", true)
            flow.waitFor { flow.view<View>(R.id.emptyState).isShown }
            assertEquals(listOf("No results", "Nothing found for \"no such words\". Try different words."), flow.texts(R.id.emptyState))

            flow.server.close()
            flow.view<SearchView>(R.id.searchView).setQuery("cell", true)
            flow.waitFor { flow.texts(R.id.emptyState) == listOf("Something went wrong", "Search failed. Please try again.") }
            assertTrue(!flow.view<View>(R.id.searchResultsList).isShown)
        }
    }
}

/**
 * Waits on home, taps into search, then waits until the search screen and its SearchView are
 * shown. The caller must already be on the main shell.
 */
private fun AuthFlow.openSearch(shell: NavController) {
    waitForScreen(shell, R.id.homeFragment, R.id.searchButton)
    tap(R.id.searchButton)
    waitForScreen(shell, R.id.searchFragment, R.id.searchView)
}

/**
 * Scans only the RecyclerView's attached children. first throws NoSuchElementException when no
 * shown row has that text.
 */
private fun AuthFlow.historyRow(query: String): View = view<RecyclerView>(R.id.searchHistoryList).let { list ->
    (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.searchText).text.toString() == query }
}
