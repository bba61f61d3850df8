package com.veldevex.tube.ui.me

import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.texts
import com.veldevex.tube.ui.toShell
import com.veldevex.tube.ui.waitForScreen
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1400dp")
class MeFragmentTest {

    @Test
    fun theFeedShowsTheSubscribedChannelsUploadsWeekByWeekAndSeeAllOpensTheFavourites() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            flow.graph.favoritesRepository.get().addFavorite("i14PotHerbs", "Potting herbs", "i14 Greenhouse", null, 2)
            flow.tap(R.id.meFragment)
            flow.waitForScreen(shell, R.id.meFragment, R.id.meToolbar)
            // Subscribed while the Me tab is open, as from a channel's page; the uploads come
            // from the extractor's pages of each channel.
            val subscriptions = flow.graph.subscriptionRepository.get()
            subscriptions.subscribe("UCi14GreenhouseNotes00", "i14 Greenhouse", null)
            subscriptions.subscribe("UCi14BakeryNotes000000", "i14 Bakery", null)
            val feed = listOf("Potting herbs", "This week", "Shorts", "A snail", "Sowing beans", "Last week", "Baking a loaf")
            flow.waitFor { flow.texts(R.id.meRecycler).containsAll(feed) }
            flow.shot("me-feed")

            flow.tapText(R.id.meRecycler, "See all")
            flow.waitForScreen(shell, R.id.favoritesFragment, R.id.favoritesRecyclerView)
        }
    }
}
