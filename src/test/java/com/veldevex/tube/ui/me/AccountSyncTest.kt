package com.veldevex.tube.ui.me

import com.veldevex.tube.data.local.SavedPlaylist
import com.veldevex.tube.data.sync.SyncChannelDto
import com.veldevex.tube.data.sync.SyncFavoriteDto
import com.veldevex.tube.data.sync.SyncPush
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.shellHost
import com.veldevex.tube.ui.texts
import com.veldevex.tube.ui.toShell
import com.veldevex.tube.ui.waitForScreen
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class AccountSyncTest {

    @Test
    fun changesMadeHereReachTheBackendAndAnotherDevicesChangesArriveAtTheNextSignIn() = runBlocking {
        AuthFlow().use { flow ->
            val firstShell = flow.toShell()
            // The admin opens the verification mail, so signing in again leads straight back in.
            flow.firebaseAuth.currentUser!!.sendEmailVerification().await()
            flow.firebaseAuth.applyActionCode(flow.firebaseAuth.outbox.last { it.email == "admin@example.com" }.oobCode).await()
            flow.waitFor { flow.graph.accountRepository.get().activeId.value == flow.uid }
            // Here: favourites added and one removed, a channel subscribed, a playlist saved.
            val favorites = flow.graph.favoritesRepository.get()
            favorites.addFavorite("i14SowBeans", "Sowing beans", "i14 Greenhouse", null, 2)
            favorites.addFavorite("i14PotHerbs", "Potting herbs", "i14 Greenhouse", null, 2)
            val api = flow.graph.syncApi.get()
            // The removal follows once the backend holds the favourite, as a user's later tap would.
            flow.waitFor { runBlocking { api.pullFavorites(0, null, 100).items.any { it.videoId == "i14PotHerbs" } } }
            favorites.removeFavorite("i14PotHerbs")
            val subscriptions = flow.graph.subscriptionRepository.get()
            subscriptions.subscribe("UCi14GreenhouseNotes00", "i14 Greenhouse", null)
            subscriptions.savePlaylist(SavedPlaylist("PLi14SeedTrays", "https://www.youtube.com/playlist?list=PLi14SeedTrays",
                "i14 Seed trays", null, "i14 Greenhouse"))
            // Another device of the same account reads and writes the backend through the same API.
            flow.waitFor {
                runBlocking {
                    api.pullFavorites(0, null, 100).items.any { it.videoId == "i14PotHerbs" && it.deleted } &&
                        api.pullChannels(0, null, 100).items.any { it.channelId == "UCi14GreenhouseNotes00" } &&
                        api.pullPlaylists(0, null, 100).items.any { it.playlistId == "PLi14SeedTrays" }
                }
            }
            api.pushFavorites(SyncPush(listOf(SyncFavoriteDto("i14PruneRos", "Pruning roses", "i14 Greenhouse", null, 2, 1, 0, false, "APPROVED"))))
            api.pushChannels(SyncPush(listOf(SyncChannelDto("UCi14BakeryNotes000000",
                "https://www.youtube.com/channel/UCi14BakeryNotes000000", "i14 Bakery", null, 1, 0, false, "APPROVED"))))

            // Signing out clears this device; signing in again syncs it with the backend.
            flow.tap(R.id.meFragment)
            flow.waitForScreen(firstShell, R.id.meFragment, R.id.meToolbar)
            flow.chooseMenu(R.id.meToolbar, R.id.action_sign_out)
            flow.confirm()
            flow.waitFor { flow.destination == R.id.signInFragment }
            flow.type(R.id.emailInput, "admin@example.com")
            flow.type(R.id.passwordInput, "secret1")
            flow.tap(R.id.submitButton)
            flow.waitFor { flow.destination == R.id.mainShellFragment }
            val shell = flow.shellHost.navController
            flow.tap(R.id.meFragment)
            flow.waitForScreen(shell, R.id.meFragment, R.id.meToolbar)
            val synced = listOf("i14 Bakery", "i14 Greenhouse", "i14 Seed trays", "Pruning roses", "Sowing beans")
            flow.waitFor { flow.texts(R.id.meRecycler).containsAll(synced) }
            assertFalse("Potting herbs" in flow.texts(R.id.meRecycler))
        }
    }
}
