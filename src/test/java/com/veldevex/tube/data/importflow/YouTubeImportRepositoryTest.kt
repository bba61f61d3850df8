/*
 * Runs the YouTube import against a BackendGraph and an in-memory Room database. Candidates come
 * from a YouTube Data API Retrofit interface served by the same server. YouTubeImportRepository
 * then asks the backend about each one and adds it to subscriptions, saved playlists or
 * favourites, marked APPROVED or AWAITING. The repositories share one SyncManager and one
 * AccountRepository whose activeId is the signed-in uid, so every row lands under that user. A
 * second import of the same candidates skips all of them.
 */
package com.veldevex.tube.data.importflow

import androidx.room.Room
import app.auth.AccountRepository
import com.veldevex.tube.data.local.AppDatabase
import com.veldevex.tube.data.local.FavoritesRepositoryImpl
import com.veldevex.tube.data.source.BackendGraph
import com.veldevex.tube.data.subscriptions.SubscriptionRepository
import com.veldevex.tube.data.sync.SyncManager
import com.veldevex.tube.data.youtube.YouTubeImportApi
import com.veldevex.tube.data.youtube.YouTubeImportRemoteSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class YouTubeImportRepositoryTest {

    private val graph = BackendGraph()
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun stop() {
        db.close()
        graph.close()
    }

    @Test
    fun candidatesAreCheckedByTheBackendAndAddedWithTheirApproval() = runBlocking {
        graph.signIn("importer@example.com")
        // This uid scopes every row the import writes and every read below.
        val uid = graph.firebaseAuth.currentUser!!.uid
        // Only activeId is supplied, fixed to the signed-in uid.
        val accounts = object : AccountRepository {
            override val activeId = MutableStateFlow<String?>(uid)
        }
        // SyncManager, the subscriptions and the favourites all use the same database and DAOs, so
        // the reads below see what the import wrote.
        val sync = SyncManager(graph.api(), db, db.subscribedChannelDao(), db.savedPlaylistDao(), db.favoriteVideoDao(),
            db.syncStateDao(), db.accountBindingDao(), db.playlistVideoLinkDao())
        val subscriptions = SubscriptionRepository(db, db.subscribedChannelDao(), db.savedPlaylistDao(), db.channelVideoCacheDao(),
            db.channelFeedRefreshStateDao(), accounts, sync, db.playlistVideoLinkDao())
        val repository = YouTubeImportRepository(graph.api(), subscriptions, FavoritesRepositoryImpl(db.favoriteVideoDao(), accounts, sync), accounts)
        // Binding 97's YouTube Data API, on the stand-in.
        val youtube = Retrofit.Builder().baseUrl(graph.server.baseUrl + "youtube/v3/").client(OkHttpClient())
            .addConverterFactory(MoshiConverterFactory.create(graph.moshi)).build().create(YouTubeImportApi::class.java)

        val candidates = YouTubeImportRemoteSource(youtube).fetchCandidates("consent-token")
        assertEquals(10, candidates.size)
        // Of 10 candidates, 4 are added and 6 sent for review, 4 + 6 = 10, none skipped and no
        // rate limit hit.
        assertEquals(ImportSummary(added = 4, sentForReview = 6, skipped = 0, rateLimited = false), repository.import(candidates))
        // Progress ends in DONE with all 10 of 10 candidates processed.
        assertEquals(ImportProgress(ImportProgress.Phase.DONE, 10, 10), repository.progress.value)

        // Channels are keyed by name to their approval status.
        val channels = db.subscribedChannelDao().getAll(uid).associate { it.name to it.approvalStatus }
        assertEquals(mapOf("Cell Lab" to "APPROVED", "Green Valley" to "APPROVED", "Garden Diary" to "AWAITING",
            "Stone and Sea" to "AWAITING"), channels)
        assertEquals(listOf("AWAITING", "AWAITING"), db.savedPlaylistDao().getAll(uid).map { it.approvalStatus })
        // The favourites include both an approved and an awaiting video.
        assertEquals(setOf("APPROVED", "AWAITING"), db.favoriteVideoDao().getAll(uid).map { it.approvalStatus }.toSet())

        // What is in the library already is skipped.
        assertEquals(ImportSummary(0, 0, 10, false), repository.import(candidates))
    }
}
