/*
 * Drives the featured list screen end to end under Robolectric. Each test starts from the
 * signed-in shell that AuthFlow reaches and enters the list through the first Home section's "See
 * all". The tests share one rhythm: wait for a screen and one of its views, act on a RecyclerView
 * child, then wait on titles or item counts instead of asserting at once, because loading finishes
 * off the test thread. Two tests close the backend and start a new one on the port read from the
 * backend.url system property, so the app's address stays valid while the failure and recovery
 * paths run.
 */
package com.veldevex.tube.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.FeaturedUiState
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import java.io.File
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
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
            // The first bound row is Learning's section, the first title Home shows; its "See all"
            // opens the featured list for that category.
            flow.view<RecyclerView>(R.id.homeSectionsRecyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()

            flow.waitForScreen(shell, R.id.featuredListFragment, R.id.recyclerView)
            // The toolbar takes the tapped section's title, which shows the list was opened for
            // that category.
            assertEquals("Learning", flow.view<Toolbar>(R.id.toolbar).title)
            flow.waitFor { flow.sectionTitles().isNotEmpty() }
            flow.shot("featured-learning")
            // Learning's subcategories become the list's sections, in this order.
            assertEquals(listOf("Science", "History"), flow.sectionTitles())

            // "See all" of a subcategory's section opens the list of that subcategory.
            flow.view<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()
            // Title and item are awaited together, so the check passes only once the Science list
            // itself has loaded.
            flow.waitFor { flow.view<Toolbar>(R.id.toolbar).title == "Science" && "Star Notes" in flow.texts(R.id.recyclerView) }
            flow.shot("featured-science")
            // An item that doesn't belong to Science stays out of its list.
            assertTrue("Old Roads" !in flow.texts(R.id.recyclerView))
        }
    }

    @Test
    fun aFailedLoadShowsItsErrorAndRetryLoadsTheList() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.waitForScreen(shell, R.id.homeFragment, R.id.homeSectionsRecyclerView)
            flow.waitFor { "Learning" in flow.texts(R.id.homeSectionsRecyclerView) }
            // Closing the backend before the tap makes the featured list's first load fail.
            flow.server.close()
            flow.view<RecyclerView>(R.id.homeSectionsRecyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()

            // The error container, not the list, is the view to wait for on a failed load.
            flow.waitForScreen(shell, R.id.featuredListFragment, R.id.errorContainer)
            assertTrue(flow.text(R.id.errorText).isNotBlank())
            assertTrue(!flow.view<View>(R.id.recyclerView).isShown)
            // A new backend on the same port as backend.url, so the app's base address reaches it
            // again; no seed file is passed here, unlike the paging test.
            flow.server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
            flow.tap(R.id.retryButton)
            flow.waitFor { "Science" in flow.sectionTitles() }
            assertTrue(!flow.view<View>(R.id.errorContainer).isShown)
        }
    }

    @Test
    fun aFailedNextPageLoadsOnTheNextScrollDown() = runBlocking {
        AuthFlow().use { flow ->
            // Science with 54 more videos: 64 items, a first page of 50 and a second of 14.
            val seed = JSONObject(File(System.getProperty("project.root", "."), "stubs/server/seed.json").readText())
            repeat(54) {
                seed.getJSONArray("videos").put(JSONObject().put("id", "moreScience$it").put("title", "More science $it")
                    .put("categoryId", "science").put("channelId", "UCTRZomXNqctnY3pJTvcpx4M").put("durationSeconds", 60))
            }
            // The enlarged seed goes to a temporary file that the JVM deletes on exit.
            val seedFile = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
            // A local function, so the same seed and port can be started twice: once now and again
            // after the outage below.
            fun backend() = BackendStandIn(seedFile, URI(System.getProperty("backend.url")).port).start()
            // The default backend is swapped out before the shell opens, so every request in this
            // test sees the 64 Science videos.
            flow.server.close()
            flow.server = backend()
            val shell = flow.toShell()
            flow.waitForScreen(shell, R.id.homeFragment, R.id.homeSectionsRecyclerView)
            flow.waitFor { "Learning" in flow.texts(R.id.homeSectionsRecyclerView) }
            flow.view<RecyclerView>(R.id.homeSectionsRecyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()
            flow.waitForScreen(shell, R.id.featuredListFragment, R.id.recyclerView)
            flow.waitFor { flow.sectionTitles().isNotEmpty() }
            flow.view<RecyclerView>(R.id.recyclerView).getChildAt(0).findViewById<View>(R.id.sectionSeeAll).performClick()
            // 50 is the first page's size, so this waits for exactly one page of Science.
            flow.waitFor { flow.view<Toolbar>(R.id.toolbar).title == "Science" && flow.view<RecyclerView>(R.id.recyclerView).adapter?.itemCount == 50 }
            val list = flow.view<RecyclerView>(R.id.recyclerView)
            // The view model is read directly to see its loading flag, which the list does not
            // show.
            val viewModel = (flow.screen as FeaturedListFragment).viewModel

            // Closed before the scroll, so the next-page request fails.
            flow.server.close()
            // 100,000 pixels is far past the end whatever the rows' heights, so the list reaches
            // its last item and asks for page two.
            list.scrollBy(0, 100_000)
            // The failed request is over once isLoadingMore is false and the list still holds 50
            // items.
            flow.waitFor { (viewModel.uiState.value as FeaturedUiState.Loaded).run { !isLoadingMore && items.size == 50 } }
            // Nothing asks again until the user scrolls.
            flow.server = backend()
            // Twenty idle passes give any automatic retry room to run; a count still at 50 shows
            // none did.
            repeat(20) { flow.idle() }
            assertEquals(50, list.adapter!!.itemCount)

            // A short scroll up and back down counts as a new scroll down at the end, which asks
            // for the page again and brings 50 + 14 = 64 items.
            list.scrollBy(0, -300)
            list.scrollBy(0, 300)
            flow.waitFor { list.adapter!!.itemCount == 64 }
        }
    }
}

/** The titles of the sections the featured list shows. */
private fun AuthFlow.sectionTitles(): List<String> = view<RecyclerView>(R.id.recyclerView).let { list ->
    (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.sectionTitle)?.text?.toString() }
}
