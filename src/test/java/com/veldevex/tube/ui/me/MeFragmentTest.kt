/*
 * Checks that the Me feed picks up uploads written to the channel video cache after the screen has
 * opened with none. It lays them out week by week with Shorts apart, and See all opens the
 * favourites. Data goes in through the app's own repositories and DAO from the application graph,
 * so it takes the same paths the app's code does.
 */
package com.veldevex.tube.ui.me

import com.veldevex.tube.data.local.ChannelVideoCache
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.shellHost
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
    fun uploadsCachedAfterTheFeedOpenedShowWeekByWeekAndSeeAllOpensTheFavourites() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            // The favourite comes first, and "Potting herbs" heads the expected feed.
            flow.graph.favoritesRepository.get().addFavorite("pottingHerb", "Potting herbs", "Greenhouse Notes", null, 2)
            // Two channels whose uploads the extractor has no pages of: the feed opens with none.
            val subscriptions = flow.graph.subscriptionRepository.get()
            subscriptions.subscribe("UCQuietChannel00000001", "Quiet One", null)
            subscriptions.subscribe("UCQuietChannel00000002", "Quiet Two", null)
            flow.tap(R.id.meFragment)
            flow.waitForScreen(shell, R.id.meFragment, R.id.meRecycler)
            val me = flow.shellHost.childFragmentManager.primaryNavigationFragment as MeFragment
            // Waiting for loadingMore means the cache writes below land after the feed has already
            // opened empty.
            flow.waitFor { me.viewModel.loadingMore.value }

            // Their uploads are cached later, as the refresh of the subscriptions caches them.
            val day = 24 * 3600 * 1000L
            val now = System.currentTimeMillis()
            // The channel number picks one of the subscribed ids: 1 gives
            // "UCQuietChannel00000001". Dates are counted back from now, so daysAgo 3 is now −
            // 259,200,000 ms.
            fun upload(id: String, channel: Int, title: String, daysAgo: Int, short: Boolean = false) = ChannelVideoCache(
                id, "UCQuietChannel0000000$channel", "Quiet ${if (channel == 1) "One" else "Two"}", title, null, 60, 10,
                now - daysAgo * day, short, now)
            // Two uploads of three and two days ago, the newer a Short, and one of ten days ago.
            flow.graph.channelVideoCacheDao.get().upsertAll(listOf(
                upload("quietClip01", 1, "Sowing beans", 3), upload("quietClip02", 1, "A snail", 2, short = true),
                upload("quietClip03", 2, "Baking a loaf", 10),
            ))
            // The two recent uploads sit under This week, with the Short under Shorts, and the
            // ten-day-old one under Last week.
            val feed = listOf("Potting herbs", "This week", "Shorts", "A snail", "Sowing beans", "Last week", "Baking a loaf")
            // containsAll checks only that each text shows, not the order.
            flow.waitFor { flow.texts(R.id.meRecycler).containsAll(feed) }
            flow.shot("me-feed")

            // Clicks the text's first clickable parent, not necessarily the TextView itself.
            flow.tapText(R.id.meRecycler, "See all")
            flow.waitForScreen(shell, R.id.favoritesFragment, R.id.favoritesRecyclerView)
        }
    }
}
