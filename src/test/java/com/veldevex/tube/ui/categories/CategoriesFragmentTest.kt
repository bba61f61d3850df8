/*
 * Drives the signed-in app under Robolectric to check that choosing a category from the channels
 * screen filters the channel list. Each test goes from the shell to the channels tab, opens the
 * categories screen with the floating button and picks a row by its text. The app then returns to
 * the channels screen, and a toast names the choice. One test passes through a subcategories
 * screen before the channels screen comes back; the other applies a top-level category at once.
 * Every check polls with waitFor, so the order of steps matters but their timing does not.
 */
package com.veldevex.tube.ui.categories

import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.tapRow
import com.veldevex.tube.ui.texts
import com.veldevex.tube.ui.toShell
import com.veldevex.tube.ui.waitForScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoriesFragmentTest {

    @Test
    fun aSubcategoryPickedFromTheChannelsListNarrowsItToThatCategory() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.tap(R.id.channelsFragment)
            flow.waitForScreen(shell, R.id.channelsFragment, R.id.categoriesFab)
            // The unfiltered list must show a seeded channel before the categories screen is
            // opened.
            flow.waitFor { "Old Roads" in flow.texts(R.id.recyclerView) }
            flow.tap(R.id.categoriesFab)
            flow.waitForScreen(shell, R.id.categoriesFragment, R.id.categoriesRecyclerView)
            flow.waitFor { "Learning" in flow.texts(R.id.categoriesRecyclerView) }
            flow.tapRow(R.id.categoriesRecyclerView, "Learning")
            flow.waitForScreen(shell, R.id.subcategoriesFragment, R.id.subcategoriesRecyclerView)
            flow.waitFor { flow.texts(R.id.subcategoriesRecyclerView).isNotEmpty() }
            // The subcategories are compared in the order they are shown, not as a set.
            assertEquals(listOf("Science", "History", "Languages"), flow.texts(R.id.subcategoriesRecyclerView))
            flow.tapRow(R.id.subcategoriesRecyclerView, "Science")

            flow.waitForScreen(shell, R.id.channelsFragment, R.id.recyclerView)
            assertEquals("Showing Science", ShadowToast.getTextOfLatestToast())
            // The list empties before the category's channels arrive.
            flow.waitFor { flow.texts(R.id.recyclerView).filter { it in SEED_CHANNELS } == listOf("Cell Lab", "Star Notes") }
            flow.shot("channels-of-science")
        }
    }

    @Test
    fun aCategoryWithoutSubcategoriesIsAppliedAtOnce() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.tap(R.id.channelsFragment)
            flow.waitForScreen(shell, R.id.channelsFragment, R.id.categoriesFab)
            flow.tap(R.id.categoriesFab)
            flow.waitForScreen(shell, R.id.categoriesFragment, R.id.categoriesRecyclerView)
            flow.waitFor { "Crafts" in flow.texts(R.id.categoriesRecyclerView) }
            flow.tapRow(R.id.categoriesRecyclerView, "Crafts")

            flow.waitForScreen(shell, R.id.channelsFragment, R.id.recyclerView)
            assertEquals("Showing Crafts", ShadowToast.getTextOfLatestToast())
            // Crafts has no subcategories, so the first tap applies it and exactly one seeded
            // channel is left.
            flow.waitFor { flow.texts(R.id.recyclerView).filter { it in SEED_CHANNELS } == listOf("Paper and Glue") }
        }
    }

    private companion object {
        /**
         * Names of the seeded channels; the assertions filter against this set so they ignore any
         * other text in the list's rows.
         */
        val SEED_CHANNELS = setOf("Cell Lab", "Star Notes", "Old Roads", "Map Room", "Word by Word", "Paper and Glue", "Bedtime Tales")
    }
}
