package com.veldevex.tube.ui.me

import android.view.View
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.favorites.VideoDetailActivity
import com.veldevex.tube.ui.player.bindPlaybackService
import com.veldevex.tube.ui.tapRow
import com.veldevex.tube.ui.texts
import com.veldevex.tube.ui.toShell
import com.veldevex.tube.ui.waitForScreen
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoritesFragmentTest {

    @Test
    fun favouritesFromSettingsOpenInThePlayerAndAreRemovedOneByOneOrAllAtOnce() = runBlocking<Unit> {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            val favorites = flow.graph.favoritesRepository.get()
            val titles = listOf("sowingBeans" to "Sowing beans", "pottingHerb" to "Potting herbs", "pruningRose" to "Pruning roses")
            titles.forEach { (id, title) -> favorites.addFavorite(id, title, "Greenhouse Notes", null, 2) }
            shell.navigate(R.id.settingsFragment)
            flow.waitForScreen(shell, R.id.settingsFragment, R.id.favoritesItem)
            flow.tap(R.id.favoritesItem)
            flow.waitForScreen(shell, R.id.favoritesFragment, R.id.favoritesRecyclerView)
            flow.waitFor { flow.texts(R.id.favoritesRecyclerView).containsAll(titles.map { it.second }) }
            flow.shot("favorites")

            // A row opens the video through VideoDetailActivity, which hands MainActivity its link;
            // the player screen binds its playback service, as the system would hand it over.
            val service = bindPlaybackService()
            flow.tapRow(R.id.favoritesRecyclerView, "Sowing beans")
            val detail = Robolectric.buildActivity(VideoDetailActivity::class.java, shadowOf(flow.activity).nextStartedActivity).setup().get()
            flow.activity.handleIntent(shadowOf(detail).nextStartedActivity)
            flow.waitFor { shell.currentDestination?.id == R.id.playerFragment }
            assertEquals("sowingBeans", shell.currentBackStackEntry?.arguments?.getString("videoId"))
            // The link opened the player over the shell's start; back to the favourites.
            shell.navigate(R.id.favoritesFragment)
            flow.waitForScreen(shell, R.id.favoritesFragment, R.id.favoritesRecyclerView)

            flow.tapIn(R.id.favoritesRecyclerView, "Potting herbs", R.id.removeButton)
            flow.waitFor { "Potting herbs" !in flow.texts(R.id.favoritesRecyclerView) }
            val dao = flow.graph.favoriteVideoDao.get()
            assertEquals(setOf("sowingBeans", "pruningRose"), dao.getAll(flow.uid).map { it.videoId }.toSet())

            flow.chooseMenu(R.id.toolbar, R.id.action_clear_all)
            flow.confirm()
            // The list can show empty before the last rows are marked removed in Room.
            flow.waitFor { flow.view<View>(R.id.emptyFavorites).isShown && runBlocking { dao.getAll(flow.uid) }.isEmpty() }
            // Clear all reaches the backend as removals do: it keeps no favourite, and signing out
            // (which empties this device) and in again brings none back.
            val api = flow.graph.syncApi.get()
            flow.waitFor { runBlocking { api.pullFavorites(0, null, 100).items }.let { rows -> rows.size == 3 && rows.all { it.deleted } } }
            val uid = flow.uid
            shell.navigate(R.id.settingsFragment)
            flow.waitForScreen(shell, R.id.settingsFragment, R.id.signOutItem)
            flow.tap(R.id.signOutItem)
            flow.waitFor { runBlocking { dao.getByIdAny(uid, "sowingBeans") } == null }
            // The sign-out's own event can sign out once more (its clearSession may still find the user
            // signed in): sign in again until the sign-in's sync has pulled the favourites.
            flow.waitFor {
                if (flow.firebaseAuth.currentUser == null) runBlocking { flow.signInAdmin() }
                runBlocking { flow.graph.syncStateDao.get().get(uid, "favorites") } != null
            }
            assertEquals(emptyList<String>(), dao.getAll(uid).map { it.videoId })
            flow.activity.finish()
            flow.idle()
            service.destroy()
        }
    }
}
