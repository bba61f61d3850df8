/*
 * Checks two-way sync of favourites, subscriptions and saved playlists for one account. Changes
 * are made through the app's repositories, and the sync API is polled until the backend holds
 * them. Records for another device are then pushed through the same API. After signing out and
 * back in through the UI, the Me list must show everything, while the favourite removed here stays
 * gone. Waits sit between the steps because sync runs asynchronously.
 */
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
            // The action code comes from the last verification mail sent to the admin address in
            // the auth outbox.
            flow.firebaseAuth.applyActionCode(flow.firebaseAuth.outbox.last { it.email == "admin@example.com" }.oobCode).await()
            // Waits until this user is the active account before data is written.
            flow.waitFor { flow.graph.accountRepository.get().activeId.value == flow.uid }
            // Here: favourites added and one removed, a channel subscribed, a playlist saved.
            val favorites = flow.graph.favoritesRepository.get()
            favorites.addFavorite("sowingBeans", "Sowing beans", "Greenhouse Notes", null, 2)
            favorites.addFavorite("pottingHerb", "Potting herbs", "Greenhouse Notes", null, 2)
            val api = flow.graph.syncApi.get()
            // The removal follows once the backend holds the favourite, as a user's later tap would.
            flow.waitFor { runBlocking { api.pullFavorites(0, null, 100).items.any { it.videoId == "pottingHerb" } } }
            // The removal comes only after the backend holds the favourite; the later wait expects
            // the favourite to stay listed there with deleted set.
            favorites.removeFavorite("pottingHerb")
            val subscriptions = flow.graph.subscriptionRepository.get()
            subscriptions.subscribe("UCGreenhouseNotes00000", "Greenhouse Notes", null)
            subscriptions.savePlaylist(SavedPlaylist("PLSeedTrays", "https://www.youtube.com/playlist?list=PLSeedTrays",
                "Seed trays", null, "Greenhouse Notes"))
            // Another device of the same account reads and writes the backend through the same API.
            flow.waitFor {
                runBlocking {
                    // A removed favourite is still pulled, with deleted set, so removals travel as
                    // tombstones and not as missing rows.
                    api.pullFavorites(0, null, 100).items.any { it.videoId == "pottingHerb" && it.deleted } &&
                        api.pullChannels(0, null, 100).items.any { it.channelId == "UCGreenhouseNotes00000" } &&
                        api.pullPlaylists(0, null, 100).items.any { it.playlistId == "PLSeedTrays" }
                }
            }
            // These records are pushed as another device's changes: one new favourite and one new
            // channel, each ending with an approved status.
            api.pushFavorites(SyncPush(listOf(SyncFavoriteDto("pruningRose", "Pruning roses", "Greenhouse Notes", null, 2, 1, 0, false, "APPROVED"))))
            api.pushChannels(SyncPush(listOf(SyncChannelDto("UCBakeryNotes000000000",
                "https://www.youtube.com/channel/UCBakeryNotes000000000", "Bakery Notes", null, 1, 0, false, "APPROVED"))))

            // Signing out clears this device; signing in again syncs it with the backend.
            flow.tap(R.id.meFragment)
            flow.waitForScreen(firstShell, R.id.meFragment, R.id.meToolbar)
            // Sign-out asks for confirmation, which confirm() gives.
            flow.chooseMenu(R.id.meToolbar, R.id.action_sign_out)
            flow.confirm()
            // Signing out returns the app to the sign-in screen.
            flow.waitFor { flow.destination == R.id.signInFragment }
            flow.type(R.id.emailInput, "admin@example.com")
            flow.type(R.id.passwordInput, "secret1")
            flow.tap(R.id.submitButton)
            // Signing in builds a new shell, so its nav controller is read again below instead of
            // reusing firstShell.
            flow.waitFor { flow.destination == R.id.mainShellFragment }
            val shell = flow.shellHost.navController
            flow.tap(R.id.meFragment)
            flow.waitForScreen(shell, R.id.meFragment, R.id.meToolbar)
            // The expected rows mix changes made here with the ones pushed for the other device.
            val synced = listOf("Bakery Notes", "Greenhouse Notes", "Seed trays", "Pruning roses", "Sowing beans")
            // containsAll ignores the list's order and any other rows.
            flow.waitFor { flow.texts(R.id.meRecycler).containsAll(synced) }
            // The favourite removed here must not come back with the sync.
            assertFalse("Potting herbs" in flow.texts(R.id.meRecycler))
        }
    }
}
