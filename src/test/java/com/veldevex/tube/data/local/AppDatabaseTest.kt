/*
 * Exercises the DAO rules on the database the DI builds. It covers per-user reads split by
 * approval status, soft deletes that stay dirty until a newer server timestamp is acknowledged,
 * and tombstones applied only when newer than the row. It also covers anonymous rows claimed on
 * sign-in and a file left at version 1 opening through the migrations. Each test builds a fresh
 * database in open and closes it in close, and the migration test swaps it mid-test.
 */
package com.veldevex.tube.data.local

import android.database.sqlite.SQLiteDatabase
import app.di.ApplicationComponent
import app.di.SwitchingProvider2
import com.veldevex.tube.VeldeVexApplication
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The DAO rules that favourites, subscriptions and account sync rest on, on the DI-built database. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * lateinit because open sets it and the migration test closes and rebuilds it.
     */
    private lateinit var db: AppDatabase

    @Before
    fun open() {
        db = build()
    }

    /** A database built by the app's own binding 35, as the DI builds it. */
    private fun build() = SwitchingProvider2<AppDatabase>(
        (RuntimeEnvironment.getApplication() as VeldeVexApplication).generatedComponent() as ApplicationComponent, 35).get()

    @After
    fun close() = db.close()

    /**
     * Favourites differ only in id, owner, status and updated_at; the title is derived from the
     * id.
     */
    private fun fav(id: String, uid: String, status: String = "APPROVED", updatedAt: Long = 0) =
        FavoriteVideo(id, "t$id", "ch", null, 60, user_id = uid, updated_at = updatedAt, approvalStatus = status)

    @Test
    fun readsAreScopedPerUserAndSplitIntoApprovedAndAwaiting() = runBlocking {
        val dao = db.favoriteVideoDao()
        dao.addFavorite(fav("a", "u1"))
        dao.addFavorite(fav("b", "u1", status = "AWAITING"))
        dao.addFavorite(fav("c", "u2"))

        assertEquals(listOf("a"), dao.observeApprovedFavorites("u1").first().map { it.videoId })
        assertEquals(listOf("b"), dao.observeAwaitingFavorites("u1").first().map { it.videoId })
        // The count includes the awaiting row: 2 for u1's a and b.
        assertEquals(2, dao.getFavoriteCount("u1").first())
        // isFavoriteOnce is per user, so u2 does not see u1's a.
        assertFalse(dao.isFavoriteOnce("u2", "a"))
        assertTrue(dao.isFavoriteOnce("u2", "c"))
    }

    @Test
    fun softDeleteIsPushedAndServerTimestampsApplyOnlyWhenNewer() = runBlocking {
        val dao = db.favoriteVideoDao()
        dao.upsertFromServer(fav("a", "u1", updatedAt = 100))
        // softDelete hides the row from getById but keeps it, marked dirty, for the next push.
        dao.softDelete("u1", "a")
        assertNull(dao.getById("u1", "a"))
        assertEquals(listOf("a"), dao.selectDirty("u1").map { it.videoId })

        // An acknowledgement at 100, the row's old server time, leaves it dirty; one at 150 clears
        // it and becomes the row's updated_at.
        dao.clearDirty("u1", "a", 100)
        assertEquals(1, dao.selectDirty("u1").size)
        dao.clearDirty("u1", "a", 150)
        assertTrue(dao.selectDirty("u1").isEmpty())
        assertEquals(150, dao.getByIdAny("u1", "a")!!.updated_at)

        dao.upsertFromServer(fav("b", "u1", updatedAt = 200))
        // A tombstone at 150 is older than the row's 200 and is ignored; at 250 it marks the row
        // deleted, clean and stamped 250.
        dao.applyTombstone("u1", "b", 150)
        assertFalse(dao.getByIdAny("u1", "b")!!.deleted)
        dao.applyTombstone("u1", "b", 250)
        val tomb = dao.getByIdAny("u1", "b")!!
        assertTrue(tomb.deleted && !tomb.dirty && tomb.updated_at == 250L)

        // Toggling a soft-deleted favourite brings the row back.
        assertTrue(dao.toggleFavorite(fav("a", "u1")))
        assertTrue(dao.isFavoriteOnce("u1", "a"))
    }

    @Test
    fun anonymousRowsAreTaggedToTheUserOnSignIn() = runBlocking {
        // An empty user_id marks the favourite as anonymous; the channel and playlist keep user_id
        // at its default, which the counts of 1 below show is treated as anonymous too.
        db.favoriteVideoDao().addFavorite(fav("a", ""))
        db.subscribedChannelDao().upsert(SubscribedChannel("c", "url", "name", null))
        db.savedPlaylistDao().upsert(SavedPlaylist("p", "url", "name", null, null))

        assertEquals(1, db.favoriteVideoDao().tagAnonRowsToUid("u1"))
        assertEquals(1, db.subscribedChannelDao().tagAnonRowsToUid("u1"))
        assertEquals(1, db.savedPlaylistDao().tagAnonRowsToUid("u1"))
        // Claimed rows become dirty so they are pushed for the new user.
        assertTrue(db.favoriteVideoDao().getByIdAny("u1", "a")!!.dirty)
        assertEquals(listOf("c"), db.subscribedChannelDao().selectDirty("u1").map { it.channelId })
        // Rows once tagged are no longer anonymous, so a second user claims none.
        assertEquals(0, db.favoriteVideoDao().tagAnonRowsToUid("u2"))
    }

    @Test
    fun aDatabaseLeftAtAnOlderVersionOpensThroughTheMigrations() = runBlocking {
        db.close()
        // The app's database file is replaced by an empty one at version 1, so the next build must
        // open it through the migrations from version 1.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("veldevex_tube_db")
        file.delete()
        // Only the version number is written; the file holds no tables.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.version = 1 }

        db = build()
        db.subscribedChannelDao().upsert(SubscribedChannel("c", "url", "name", null, user_id = "u1"))
        // A write and a count for u1 succeed on the migrated schema.
        assertEquals(1, db.subscribedChannelDao().countActive("u1"))
    }
}
