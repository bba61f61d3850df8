package com.veldevex.tube.ui

import androidx.appcompat.widget.SearchView
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchFragmentTest {

    @Test
    fun searchFromHomeListsTheMatchingItems() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.waitForScreen(shell, R.id.homeFragment, R.id.searchButton)
            flow.tap(R.id.searchButton)
            flow.waitForScreen(shell, R.id.searchFragment, R.id.searchView)
            flow.view<SearchView>(R.id.searchView).setQuery("cell", true)
            flow.waitFor { "How cells divide" in flow.texts(R.id.searchResultsList) }
            assertTrue("Cell Lab" in flow.texts(R.id.searchResultsList))
            flow.shot("search-results")
        }
    }
}
