/*
 * Exercises Home's sections, paging, category filter, error state and the screens Home opens. Each
 * test runs through home(), which opens the shell, waits for the sections list to become visible
 * and idles once before the block runs. The helpers walk the view tree: all() flattens a view and
 * everything below it depth first, texts() reads every TextView in that order, and tapText()
 * climbs from a matching label to a clickable ancestor. Navigation is checked on the shell's
 * NavController by waiting for its current destination after each tap, then popping back to Home
 * before the next check.
 */
package com.veldevex.tube.ui

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.auth.pull
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFragmentTest {

    @Test
    fun homeShowsTheStandInsCardsAndOpensSeeAllSearchDownloadsAndSettings() = home { flow ->
        flow.shot("home")
        // The texts of the whole tree, including the cards inside each section's nested row.
        val screen = texts(flow.view(R.id.homeSectionsRecyclerView))
        assertEquals(listOf("Learning", "Nature", "Kids"), sectionTitles(flow))
        // Card labels are checked by membership, not position, so the order of cards within a row
        // doesn't matter.
        assertTrue(screen.containsAll(listOf("Cell Lab", "182K subscribers", "Best of Bedtime Tales", "3 videos")))

        // Kids' row, scrolled to its end, shows video cards.
        val kids = flow.view<RecyclerView>(R.id.homeSectionsRecyclerView).getChildAt(2).findViewById<RecyclerView>(R.id.sectionRecyclerView)
        // 3000 pixels to the right takes the row past its first cards, and idling lets it bind the
        // later ones.
        kids.scrollBy(3000, 0); flow.idle()
        assertTrue(texts(kids).containsAll(listOf("Folding stars", "4:50")))

        val nav = shellNav(flow)
        // tapText takes the first "See all" in tree order, which belongs to Learning.
        tapText(flow.view(R.id.homeSectionsRecyclerView), "See all")
        flow.waitFor { nav.currentDestination?.id == R.id.featuredListFragment }
        // The destination receives the category's id in lower case, not its title.
        assertEquals("learning", nav.currentBackStackEntry?.arguments?.getString("categoryId"))
        // Popping back to Home before each step means every destination is reached from Home.
        nav.popBackStack(); flow.idle()

        flow.tap(R.id.searchButton)
        flow.waitFor { nav.currentDestination?.id == R.id.searchFragment }
        nav.popBackStack(); flow.idle()

        chooseFromMenu(flow, R.string.menu_downloads)
        flow.waitFor { nav.currentDestination?.id == R.id.downloadsFragment }
        nav.popBackStack(); flow.idle()
        chooseFromMenu(flow, R.string.menu_settings)
        flow.waitFor { nav.currentDestination?.id == R.id.settingsFragment }
    }

    @Test
    fun scrollingToTheEndPagesInTheRestAndPullingRefreshesFromTheFirstPage() = home { flow ->
        val scroll = flow.view<NestedScrollView>(R.id.homeScrollView)
        // The scroll view's only child spans all of its content, so scrolling by that child's
        // height reaches the end and starts the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        // The next page appends Recitation after the first three sections.
        flow.waitFor { sectionTitles(flow) == listOf("Learning", "Nature", "Kids", "Recitation") }
        flow.waitFor { flow.view<View>(R.id.loadingMoreIndicator).visibility == View.GONE }

        scroll.scrollTo(0, 0)
        // The scroll view sits inside a SwipeRefreshLayout; a pull reloads from the first page, so
        // Recitation drops away.
        pull(scroll.parent as SwipeRefreshLayout)
        flow.waitFor { sectionTitles(flow) == listOf("Learning", "Nature", "Kids") }
    }

    @Test
    fun aChosenCategoryNarrowsTheSectionsAndClearingItBringsThemBack() = home { flow ->
        // Poetry has no subcategories: choosing it applies it at once, and Home shows its own content.
        flow.tap(R.id.categoryPillCard)
        val nav = shellNav(flow)
        // A nullable lookup, because the categories list exists only once the picker opens; the
        // Elvis 0 covers a missing list or adapter and binds before the comparison.
        flow.waitFor { flow.activity.findViewById<RecyclerView?>(R.id.categoriesRecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val categories = flow.view<RecyclerView>(R.id.categoriesRecyclerView)
        // Scrolls to the last category so rows near the end, Poetry among them, are bound before
        // tapText searches the tree.
        categories.scrollToPosition(categories.adapter!!.itemCount - 1); flow.idle()
        tapText(flow.view(R.id.categoriesRecyclerView), "Poetry")
        flow.waitFor { nav.currentDestination?.id == R.id.homeFragment && sectionTitles(flow) == listOf("Poetry") }
        assertEquals("Poetry", flow.text(R.id.categoryChip))
        assertTrue(texts(flow.view(R.id.homeSectionsRecyclerView)).containsAll(listOf("Verse Hall", "First poems", "The first reading")))

        flow.tap(R.id.categoryClearButton)
        flow.waitFor { sectionTitles(flow).take(3) == listOf("Learning", "Nature", "Kids") }
        // With no category chosen, the chip shows the generic filter label.
        assertEquals(flow.activity.getString(R.string.filter_category), flow.text(R.id.categoryChip))

        // A category with subcategories shows them as the sections.
        homeFragment(flow).filterManager.setCategoryAndAwait("kids", "Kids")
        // Kids' subcategories replace Home's sections.
        flow.waitFor { sectionTitles(flow) == listOf("Stories", "Crafts") }
        assertTrue(flow.view<View>(R.id.categoryClearButton).isShown)
    }

    @Test
    fun anUnreachableBackendShowsTheErrorAndRetryLoadsTheFeed() = home { flow ->
        flow.server.close()
        pull(flow.view<View>(R.id.homeScrollView).parent as SwipeRefreshLayout)
        flow.waitFor { flow.view<View>(R.id.retryButton).isShown }
        assertEquals(flow.activity.getString(R.string.label_home_error), flow.text(R.id.errorMessage))

        // A new backend on the port from backend.url, so retry reaches the same address.
        flow.server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
        flow.tap(R.id.retryButton)
        flow.waitFor { sectionTitles(flow) == listOf("Learning", "Nature", "Kids") && !flow.view<View>(R.id.retryButton).isShown }
    }

    /**
     * runBlocking lets each test's block suspend while waiting.
     */
    private fun home(block: suspend (AuthFlow) -> Unit) = runBlocking {
        AuthFlow().use { flow ->
            flow.toShell()
            flow.waitFor { flow.view<View>(R.id.homeSectionsRecyclerView).visibility == View.VISIBLE }
            flow.idle()
            block(flow)
        }
    }

    /**
     * Finds the HomeFragment that owns the given view.
     */
    private fun homeFragment(flow: AuthFlow) = FragmentManager.findFragment<HomeFragment>(flow.view(R.id.homeScrollView))

    /** Opens Home's menu and picks the item titled [title]. */
    private fun chooseFromMenu(flow: AuthFlow, title: Int) {
        flow.tap(R.id.menuButton); flow.idle()
        // The menu shows in a popup window outside the activity's tree, so its ListView is found
        // from Robolectric's latest popup.
        val list = all(shadowOf(flow.app).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        // Matches by title string; first throws NoSuchElementException when no item has that
        // title.
        val at = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == flow.activity.getString(title) }
        // Passes the row's view, position and id, as a real tap passes them to the item-click
        // listener.
        list.performItemClick(list.getChildAt(at), at, list.adapter.getItemId(at))
    }

    private fun shellNav(flow: AuthFlow): NavController = Navigation.findNavController(flow.view(R.id.main_shell_nav_host))

    private fun sectionTitles(flow: AuthFlow): List<String> {
        val list = flow.view<RecyclerView>(R.id.homeSectionsRecyclerView)
        // Only bound children are read, so sections scrolled out of the list don't appear.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.sectionTitle)?.text?.toString() }
    }

    /** [v] and every view below it. */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Texts in depth-first order of the tree under v.
     */
    private fun texts(v: View) = all(v).filterIsInstance<TextView>().map { it.text.toString() }

    /** Taps the first view showing [text], or the clickable row holding it. */
    private fun tapText(root: View, text: String) {
        // first throws when no TextView shows exactly that text.
        var v = all(root).first { it is TextView && it.text.toString() == text }
        // A label inside a card usually isn't clickable itself, so the loop moves up to the row
        // that handles the tap.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }
}
