/*
 * Checks the search repository from the application's generated component against a BackendStandIn
 * server that listens on the port of the backend.url system property. One test covers three things
 * in order: the registry status attached to each result, paging with the next-page token, and the
 * NetworkError result once the server is closed. The After method closes the server again.
 */
package com.veldevex.tube.data.search

import com.veldevex.tube.data.search.dto.YouTubeContentTypeDto
import app.di.ApplicationComponent
import com.veldevex.tube.VeldeVexApplication
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class YouTubeSearchRepositoryTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own freshly started
     * server.
     */
    private val server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
    private val component = (RuntimeEnvironment.getApplication() as VeldeVexApplication).generatedComponent() as ApplicationComponent

    @After
    fun stop() = server.close()

    @Test
    fun resultsSayWhatTheRegistryKnowsAndPage() = runBlocking {
        val repository = component.youTubeSearchRepository.get()

        val garden = (repository.search("garden", YouTubeContentTypeDto.ALL, null) as SearchResult.Success).page.items
        assertEquals(
            listOf("Garden Diary" to null, "Garden ideas" to null, "The two gardens" to "APPROVED"),
            garden.map { it.name to it.knownStatus },
        )

        val first = (repository.search("e", YouTubeContentTypeDto.VIDEO, null) as SearchResult.Success).page
        val next = (repository.search("e", YouTubeContentTypeDto.VIDEO, first.nextPageToken) as SearchResult.Success).page
        assertEquals(10, first.items.size)
        // An empty intersection means no youtubeId from the first page shows up again on the
        // second, so the token moved on rather than repeating the page.
        assertEquals(emptySet<String>(), first.items.map { it.youtubeId }.intersect(next.items.map { it.youtubeId }.toSet()))

        // Closing has to come last: every search after this point is expected to return
        // NetworkError.
        server.close()
        assertEquals(SearchResult.NetworkError, repository.search("garden", YouTubeContentTypeDto.ALL, null))
    }
}
