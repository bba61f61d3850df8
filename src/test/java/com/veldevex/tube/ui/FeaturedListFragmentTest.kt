package com.veldevex.tube.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeaturedListFragmentTest {

    @Test
    fun seeAllOnAHomeSectionShowsItsSubcategoriesAndTheirItems() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.waitForScreen(shell, R.id.homeFragment, R.id.homeSectionsRecyclerView)
            flow.waitFor { "Learning" in flow.texts(R.id.homeSectionsRecyclerView) }
            flow.view<RecyclerView>(R.id.homeSectionsRecyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()

            flow.waitForScreen(shell, R.id.featuredListFragment, R.id.recyclerView)
            assertEquals("Learning", flow.view<Toolbar>(R.id.toolbar).title)
            flow.waitFor { flow.sectionTitles().isNotEmpty() }
            flow.shot("featured-learning")
            assertEquals(listOf("Science", "History"), flow.sectionTitles())

            // "See all" of a subcategory's section opens the list of that subcategory.
            flow.view<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()
            flow.waitFor { flow.view<Toolbar>(R.id.toolbar).title == "Science" && "Star Notes" in flow.texts(R.id.recyclerView) }
            flow.shot("featured-science")
            assertTrue("Old Roads" !in flow.texts(R.id.recyclerView))
        }
    }

    @Test
    fun aFailedLoadShowsItsErrorAndRetryLoadsTheList() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.waitForScreen(shell, R.id.homeFragment, R.id.homeSectionsRecyclerView)
            flow.waitFor { "Learning" in flow.texts(R.id.homeSectionsRecyclerView) }
            flow.server.close()
            flow.view<RecyclerView>(R.id.homeSectionsRecyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()

            flow.waitForScreen(shell, R.id.featuredListFragment, R.id.errorContainer)
            assertTrue(flow.text(R.id.errorText).isNotBlank())
            assertTrue(!flow.view<View>(R.id.recyclerView).isShown)
            flow.server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
            flow.tap(R.id.retryButton)
            flow.waitFor { "Science" in flow.sectionTitles() }
            assertTrue(!flow.view<View>(R.id.errorContainer).isShown)
        }
    }
}

/** The titles of the sections the featured list shows. */
private fun AuthFlow.sectionTitles(): List<String> = view<RecyclerView>(R.id.recyclerView).let { list ->
    (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.sectionTitle)?.text?.toString() }
}
