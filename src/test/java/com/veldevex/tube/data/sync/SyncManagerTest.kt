/*
 * Runs SyncManager on an in-memory Room database against the SyncApi of a BackendGraph, while
 * otherDevice pushes straight through the same API to act as a second device. Each test signs in
 * under its own address, seeds two favourites on both sides with shared, lets the other device
 * write, edits one row locally, and then pulls to see which side wins. A clean row takes the newer
 * server value, a dirty row keeps its local edit, and a server deletion removes the row even when
 * it is dirty. The After method closes the database and then the graph.
 */
package com.veldevex.tube.data.sync

import androidx.room.Room
import com.veldevex.tube.data.local.AppDatabase
import com.veldevex.tube.data.local.FavoriteVideo
import com.veldevex.tube.data.source.BackendGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The conflict rules of a sync against the stand-in, with another device writing through the same API. */
@RunWith(RobolectricTestRunner::class)
class SyncManagerTest {

    private val graph = BackendGraph()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val favorites = db.favoriteVideoDao()
    /**
     * SyncManager and otherDevice share this API, so both write as the same signed-in user.
     */
    private val api = graph.api<SyncApi>()
    private val sync = SyncManager(api, db, db.subscribedChannelDao(), db.savedPlaylistDao(), favorites,
        db.syncStateDao(), db.accountBindingDao(), db.playlistVideoLinkDao())

    @After
    fun stop() {
        db.close()
        graph.close()
    }

    private fun otherDevice(videoId: String, title: String, deleted: Boolean = false) = runBlocking {
        // Each push carries a single favourite; with deleted set to true it becomes a deletion on
        // the server.
        api.pushFavorites(SyncPush(listOf(SyncFavoriteDto(videoId, title, "Greenhouse Notes", null, 2, 1L, 0L, deleted, "APPROVED"))))
    }

    /** Both sides start from the same two favourites, pushed from here and marked clean. */
    private fun shared(uid: String) = runBlocking {
        for ((id, title) in listOf("sowingBeans" to "Sowing beans", "pottingHerb" to "Potting herbs")) {
            favorites.addFavorite(FavoriteVideo(id, title, "Greenhouse Notes", null, 2, user_id = uid, dirty = true))
        }
        // pushDirty sends the dirty rows and clears their flags; the assertion after it makes sure
        // the test starts with nothing pending.
        sync.pushDirty(uid)
        assertTrue(favorites.selectDirty(uid).isEmpty())
    }

    @Test
    fun aNewerServerRowReplacesACleanRowButAPendingLocalChangeIsKeptAndWinsOnPush() = runBlocking {
        graph.signIn("sync-member@example.com")
        val uid = graph.firebaseAuth.currentUser!!.uid
        shared(uid)
        otherDevice("sowingBeans", "Sowing broad beans")
        otherDevice("pottingHerb", "Potting mint")
        // This local edit makes pottingHerb dirty while sowingBeans stays clean, so the pull
        // treats the two rows differently.
        favorites.updateMetadata(uid, "pottingHerb", "Potting basil", "Greenhouse Notes", null, 2)

        // sowingBeans is clean and takes the server's newer title; pottingHerb is dirty and keeps
        // "Potting basil".
        sync.pullAll(uid)
        assertEquals("Sowing broad beans", favorites.getById(uid, "sowingBeans")?.title)
        assertEquals("Potting basil", favorites.getById(uid, "pottingHerb")?.title)

        sync.pushDirty(uid)
        // After the push the server holds the local title, so the pending edit overwrote the other
        // device's write.
        assertEquals("Potting basil", api.pullFavorites(0, null, 100).items.single { it.videoId == "pottingHerb" }.title)
        assertTrue(favorites.selectDirty(uid).isEmpty())
    }

    @Test
    fun aNewerServerDeletionRemovesTheRowEvenOverAPendingEdit() = runBlocking {
        graph.signIn("sync-member2@example.com")
        val uid = graph.firebaseAuth.currentUser!!.uid
        shared(uid)
        otherDevice("pottingHerb", "Potting herbs", deleted = true)
        favorites.updateMetadata(uid, "pottingHerb", "Potting basil", "Greenhouse Notes", null, 2)

        // The server's newer deletion applies even though pottingHerb carries an unpushed edit,
        // leaving only sowingBeans.
        sync.pullAll(uid)
        assertNull(favorites.getById(uid, "pottingHerb"))
        assertEquals(listOf("sowingBeans"), favorites.getAll(uid).map { it.videoId })
    }
}
