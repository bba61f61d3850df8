package com.veldevex.tube.ui

import android.view.View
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
    fun seeAllOnAHomeSectionListsTheItemsOfItsCategory() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.waitForScreen(shell, R.id.homeFragment, R.id.homeSectionsRecyclerView)
            flow.waitFor { "Learning" in flow.texts(R.id.homeSectionsRecyclerView) }
            flow.view<RecyclerView>(R.id.homeSectionsRecyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()

            flow.waitForScreen(shell, R.id.featuredListFragment, R.id.recyclerView)
            assertEquals("Learning", flow.view<Toolbar>(R.id.toolbar).title)
            flow.waitFor { "Cell Lab" in flow.texts(R.id.recyclerView) }
            flow.shot("featured-learning")
            assertTrue("Calm Voices" !in flow.texts(R.id.recyclerView))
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
            flow.waitFor { "Cell Lab" in flow.texts(R.id.recyclerView) }
            assertTrue(!flow.view<View>(R.id.errorContainer).isShown)
        }
    }
}
