/*
 * Reads channels through the app's own NewPipeChannelDetailRepository, taken from the DI
 * component, against a BackendStandIn on the port that backend.url names, so the repository's
 * configured address reaches it. It checks the header and the cursor paging of the uploads,
 * videos, Shorts, live and playlist tabs. It also checks that uploads are cached, that the header
 * falls back when the channel page fails, and that an unknown channel fails.
 */
package com.veldevex.tube.data.channel

import app.di.ApplicationComponent
import com.veldevex.tube.VeldeVexApplication
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class NewPipeChannelDetailRepositoryTest {
    /**
     * The DI-built repository already points at backend.url, so the server must listen on that
     * port.
     */
    private val server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
    private val component = (RuntimeEnvironment.getApplication() as VeldeVexApplication).generatedComponent() as ApplicationComponent
    /**
     * The cast to the concrete type exposes the getVideosViaChannelTab path alongside the
     * interface methods.
     */
    private val repository = component.channelDetailRepository.get() as NewPipeChannelDetailRepository

    @After
    fun stop() = server.close()

    /** Follows the cursor to the end and returns every page's items. */
    private suspend fun <T> allPages(load: suspend (Page?) -> ChannelPage<T>): List<List<T>> {
        // A null page asks for the first page; each later call passes the previous nextPage until
        // it is null, so the uploads below take four calls for four pages of two ids.
        val pages = mutableListOf(load(null))
        while (pages.last().nextPage != null) pages += load(pages.last().nextPage)
        return pages.map { it.items }
    }

    @Test
    fun headerAndTabsPageThroughWithACursor() = runBlocking {
        val channel = "UCveldevexDemoChannel001"
        // The header comes from the channel page: title, subscriber count, verified flag and short
        // description.
        val header = repository.getChannelHeader(channel)
        assertEquals("Demo Nature", header.title)
        assertEquals(12500L, header.subscriberCount)
        assertTrue(header.isVerified)
        assertEquals("Short films about nature.", header.shortDescription)

        // Uploads come from the uploads playlist (newest first, Shorts included); the videos tab drops Shorts.
        assertEquals(
            listOf(listOf("liveNature2", "shortNatur3"), listOf("vidNature03", "shortNatur2"), listOf("vidNature02", "shortNatur1"),
                listOf("vidNature01", "liveNature1")),
            allPages { repository.getVideos(channel, it) }.map { page -> page.map { it.id } },
        )
        // The uploads read are kept for the Me feed.
        assertEquals(8, component.channelVideoCacheDao.get().getForChannel(channel).size)
        // The channel's videos tab holds only regular videos, oldest first, two to a page, unlike
        // the uploads order above.
        assertEquals(
            listOf(listOf("vidNature01", "vidNature02"), listOf("vidNature03")),
            allPages { repository.getVideosViaChannelTab(channel, it) }.map { page -> page.map { it.id } },
        )
        // Shorts arrive as pages of two and one, three in all.
        assertEquals(listOf(2, 1), allPages { repository.getShorts(channel, it) }.map { it.size })
        // single requires the live tab to fit one page; the first entry is live now, the second
        // upcoming.
        val live = allPages { repository.getLiveStreams(channel, it) }.single()
        assertTrue(live[0].isLiveNow && !live[0].isUpcoming)
        assertTrue(live[1].isUpcoming && live[1].scheduledStartTime != null)
        val playlists = allPages { repository.getPlaylists(channel, it) }.single()
        // Each playlist is paired with its item count.
        assertEquals(listOf("PLdemoNatureBest" to 3L, "PLdemoNatureRivers" to 1L), playlists.map { it.id to it.itemCount })
    }

    @Test
    fun headerFallsBackToTheUploadsPlaylistWhenTheChannelPageFails() = runBlocking {
        // This channel's page fails, so the header is built from its uploads playlist, which gives
        // a title and avatar but no subscriber count and no verification.
        val header = repository.getChannelHeader("UCveldevexBrokenPage0001")
        assertEquals("Demo Mountains", header.title)
        // The avatar URL ends in a path built from the channel id.
        assertTrue(header.avatarUrl!!.endsWith("/avatar/UCveldevexBrokenPage0001.jpg"))
        assertNull(header.subscriberCount)
        assertFalse(header.isVerified)
    }

    /**
     * With neither a channel page nor uploads, getChannelHeader throws the extractor's
     * ExtractionException.
     */
    @Test(expected = org.schabi.newpipe.extractor.exceptions.ExtractionException::class)
    fun unknownChannelWithoutUploadsFails(): Unit = runBlocking {
        repository.getChannelHeader("UCveldevexNoSuchChannel1")
    }
}
