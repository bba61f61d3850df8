/*
 * Tests how the player repository resolves streams against a BackendStandIn server whose extractor
 * pages count watch-page fetches in watchRequests. The counter shows whether resolveStreams
 * fetched or answered from its cache: a repeat call is served from the cache, while forceRefresh
 * and live streams fetch again. Ids that are refused move the counter less than one fetch per
 * call. One test turns on the ios_fetch preference and points the extractor at an unreachable
 * address to see the next call fall back to the web client.
 */
package com.veldevex.tube.player

import app.di.ApplicationComponent
import com.veldevex.tube.VeldeVexApplication
import com.veldevex.tube.data.extractor.ExtractionClient
import java.net.URI
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class DefaultPlayerRepositoryTest {
    private val server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
    private val component = (RuntimeEnvironment.getApplication() as VeldeVexApplication).generatedComponent() as ApplicationComponent
    private val repository = component.playerRepository.get()
    /**
     * The counter belongs to the server, which is new for each test instance, so the counts
     * asserted in each test start fresh.
     */
    private val watchRequests = server.extractorPages.watchRequests

    @After
    fun stop() = server.close()

    @Test
    fun resolvesPlayableStreamsCachesThemAndRefreshesWhenForced() = runBlocking {
        val streams = repository.resolveStreams("vidNature01")!!
        assertEquals("vidNature01", streams.streamId)
        assertFalse(streams.isLive)
        val video = streams.videoTracks.single()
        assertEquals(144, video.height)
        assertEquals("144p", video.qualityLabel)
        assertEquals(listOf("en", "es"), streams.audioTracks.map { it.language })
        assertFalse(streams.areUrlsExpired())
        // The URL plays: the stand-in serves a real MP4.
        val body = OkHttpClient().newCall(Request.Builder().url(video.url!!).build()).execute().use { it.body!!.bytes() }
        // An MP4 file carries its "ftyp" box type at bytes 4 to 7, right after the 4-byte box
        // size, so this checks that the URL returns an MP4.
        assertEquals("ftyp", String(body, 4, 4))

        // assertSame shows the second call returned the cached object, and the counter staying at
        // 1 confirms nothing was fetched.
        assertSame(streams, repository.resolveStreams("vidNature01"))
        assertEquals(1, watchRequests.get())
        assertNotSame(streams, repository.resolveStreams("vidNature01", forceRefresh = true))
        assertEquals(2, watchRequests.get())
    }

    @Test
    fun refusesBadUnavailableAndUnknownIds() = runBlocking {
        // A malformed id gives null rather than throwing.
        assertNull(repository.resolveStreams("not a video id"))
        try {
            repository.resolveStreams("vidBlocked1")
            fail()
        } catch (e: ContentUnavailableException) {
            assertEquals("vidBlocked1", e.contentId)
        }
        try {
            repository.resolveStreams("vidUnknown1")
            fail()
        } catch (e: org.schabi.newpipe.extractor.exceptions.ExtractionException) {
            assertTrue(e.message!!.contains("vidUnknown1"))
        }
        // The three calls made only one watch request between them, so not every refusal needed a
        // watch page.
        assertEquals(1, watchRequests.get())
    }

    @Test
    fun aFailedFetchWithTheIosClientFirstMovesOnToTheNextClient() = runBlocking {
        RuntimeEnvironment.getApplication().getSharedPreferences("playback_feature_flags", 0).edit().putBoolean("ios_fetch", true).commit()
        val extractorUrl = System.getProperty("newpipe.standin.url")
        // The first fetch, the iOS client's, finds the extractor's host unreachable.
        System.setProperty("newpipe.standin.url", "http://127.0.0.1:1")
        val failure = try {
            runCatching { repository.resolveStreams("vidNature01") }.exceptionOrNull()
        } finally {
            // The finally block restores the property so that the next resolve, and any later
            // test, reach the extractor again.
            System.setProperty("newpipe.standin.url", extractorUrl)
        }
        assertTrue(failure is java.io.IOException)
        // The failed call surfaces the IOException to its caller; the next call, with the address
        // restored, resolves through ExtractionClient.WEB.
        assertEquals(ExtractionClient.WEB, repository.resolveStreams("vidNature01")!!.extractionClient)
    }

    @Test
    fun liveStreamsAreNeverCached() = runBlocking {
        assertTrue(repository.resolveStreams("liveNature1")!!.isLive)
        repository.resolveStreams("liveNature1")
        // Two calls for the live id make two watch requests, so the live result was not cached.
        assertEquals(2, watchRequests.get())
    }
}
