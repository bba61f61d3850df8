/*
 * Reads a playlist through the DI-built NewPipePlaylistDetailRepository against a BackendStandIn
 * on the backend.url port. It checks the header with its owning channel and item count, and items
 * paged by a cursor plus a running position offset. It also checks a total duration present for
 * one playlist and absent for another, and the canonical channel id resolved from the header's
 * channel URL.
 */
package com.veldevex.tube.data.playlist

import app.di.ApplicationComponent
import com.veldevex.tube.VeldeVexApplication
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class NewPipePlaylistDetailRepositoryTest {
    private val server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
    private val component = (RuntimeEnvironment.getApplication() as VeldeVexApplication).generatedComponent() as ApplicationComponent
    private val repository = component.playlistDetailRepository.get() as NewPipePlaylistDetailRepository

    @After
    fun stop() = server.close()

    @Test
    fun headerAndItemsPageWithOffsets() = runBlocking {
        val header = repository.getHeader("PLdemoNatureBest", false, null, false)
        assertEquals("Best of nature", header.title)
        assertEquals("UCveldevexDemoChannel001", header.channelId)
        assertEquals("Demo Nature", header.channelName)
        assertEquals(3L, header.itemCount)
        assertNull(header.totalDurationSeconds)
        assertTrue(header.isChannelLinkable)

        // getItems takes the page cursor and the position of its first item; starting at 1, the
        // first page holds positions 1 and 2 and nextItemOffset carries 3 to the second page.
        val first = repository.getItems("PLdemoNatureBest", null, 1)
        assertEquals(listOf("vidNature01" to 1, "vidNature02" to 2), first.items.map { it.videoId to it.position })
        val second = repository.getItems("PLdemoNatureBest", first.nextPage, first.nextItemOffset)
        assertEquals(listOf("vidNature03" to 3), second.items.map { it.videoId to it.position })
        // A null nextPage after the third item ends paging, matching the item count of 3.
        assertNull(second.nextPage)

        // The rivers playlist reports a total duration, while the one above leaves it null.
        assertEquals(2L, repository.getHeader("PLdemoNatureRivers", false, null, false).totalDurationSeconds)
        // The header's parent channel URL resolves back to the same id the header gave.
        assertEquals("UCveldevexDemoChannel001", repository.resolveCanonicalChannelId(header.parentChannelUrl!!))
    }
}
