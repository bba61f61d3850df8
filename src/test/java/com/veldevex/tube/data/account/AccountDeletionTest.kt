/*
 * Runs account deletion end to end on a BackendGraph. A signed-in user has a cached last-known
 * profile and a favourite in an in-memory Room database, and deletes the account through
 * AccountService.deleteAccount with a LocalAccountDataWiper. The wiper must clear both the cached
 * profile and that user's rows. The test then checks that the backend's 403 for the deleted
 * account reaches the auth repository's events as AccountDeleted, and that an admin account is
 * refused with LAST_ADMIN.
 */
package com.veldevex.tube.data.account

import androidx.room.Room
import app.auth.AccountStatusInterceptor
import app.auth.AccountDeleted
import app.auth.LastKnownAccountStore
import app.auth.toProfileLoaded
import coil.ImageLoader
import com.veldevex.tube.data.local.AppDatabase
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.source.BackendGraph
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    private val graph = BackendGraph()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The in-memory database is discarded on close, so rows from one test never reach another.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val lastKnown = LastKnownAccountStore(context)
    /**
     * The wiper gets the same database, image loader and last-known store that the assertions then
     * inspect.
     */
    private val wiper = LocalAccountDataWiper(context, db, ImageLoader.Builder(context).build(), lastKnown)

    @After
    fun stop() {
        db.close()
        graph.close()
    }

    @Test
    fun deletingWipesTheDeviceAndTheDeletedAccountIsSignedOutByTheStatusCheck() = runBlocking {
        graph.signIn("leaving@example.com")
        val service = graph.api<AccountService>()
        // The uid scopes the favourite row, so the wipe is checked for exactly this user.
        val uid = service.getAccount().uid
        lastKnown.save(service.getAccount().toProfileLoaded())
        db.favoriteVideoDao().addFavorite(FavoriteVideo("v1", "A video", "A channel", null, 60, user_id = uid))

        // deleteAccount is handed the wiper, and the next two checks show the local data went
        // along with the account.
        assertEquals(DeleteAccountResult.DELETED, service.deleteAccount(wiper))
        assertNull(lastKnown.load())
        assertTrue(db.favoriteVideoDao().getAll(uid).isEmpty())

        // The backend refuses the deleted account with 403; AccountStatusInterceptor makes that a
        // session event.
        val event = async(start = CoroutineStart.UNDISPATCHED) { graph.authRepository.events.first() }
        assertEquals(403, service.sendVerificationEmail().code())
        assertEquals(AccountDeleted, event.await())

        graph.signIn("admin@example.com")
        assertEquals(DeleteAccountResult.LAST_ADMIN, service.deleteAccount(wiper))
    }
}
