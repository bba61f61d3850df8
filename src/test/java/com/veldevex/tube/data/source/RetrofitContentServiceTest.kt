/*
 * Exercises the Retrofit content service from the application component against a BackendStandIn
 * server on the backend.url port. The first test covers, in one pass: the category tree, cursor
 * paging of videos, filtering by a parent category and by a text query, the home feed with and
 * without a parent, and the availability and registry checks. The second test checks how failures
 * reach the caller: an HTTP error status is thrown as HttpException, and a closed server as
 * IOException. Each test gets a new server, which the After method closes.
 */
package com.veldevex.tube.data.source

import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.ContentType
import app.di.ApplicationComponent
import com.veldevex.tube.VeldeVexApplication
import java.io.IOException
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
import retrofit2.HttpException
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class RetrofitContentServiceTest {

    private val server = BackendStandIn(port = URI(System.getProperty("backend.url")).port).start()
    private val component = (RuntimeEnvironment.getApplication() as VeldeVexApplication).generatedComponent() as ApplicationComponent
    private val service = component.retrofitContentService.get()

    @After
    fun stop() = server.close()

    @Test
    fun categoriesPagesHomeFeedAndChecksComeFromTheBackend() = runBlocking {
        val categories = service.getCategories()
        // single throws if "learning" is missing or listed more than once, so the category ids
        // must be unique.
        val learning = categories.single { it.id == "learning" }
        assertTrue(learning.hasSubcategories)
        assertEquals(setOf("science", "history", "languages"), categories.filter { it.parentId == "learning" }.map { it.id }.toSet())
        assertFalse(categories.single { it.id == "science" }.hasSubcategories)

        val first = service.fetchContent(ContentType.VIDEOS, null, 20, FilterState(null))
        // The second call passes the first page's cursor; at 20 a page, a null next cursor on it
        // means the videos run out at 40.
        val second = service.fetchContent(ContentType.VIDEOS, first.pageInfo?.nextCursor, 20, FilterState(null))
        assertEquals(20, first.data.size)
        assertEquals(20, second.data.size)
        assertNull(second.pageInfo?.nextCursor)
        // Forty distinct ids across the two pages shows they don't overlap; the cast also fails if
        // any VIDEOS item is not a Video.
        assertEquals(40, (first.data + second.data).map { (it as ContentItem.Video).id }.toSet().size)

        // A parent category takes in its subcategories; the query narrows by name.
        val learningChannels = service.fetchContent(ContentType.CHANNELS, null, 50, FilterState("learning"))
        assertEquals(5, learningChannels.data.filterIsInstance<ContentItem.Channel>().size)
        // The trailing argument is the text query; under ContentType.ALL the result mixes a
        // channel and a playlist, in the order the server returns them.
        val found = service.fetchContent(ContentType.ALL, null, 50, FilterState(null), "tide pools")
        assertEquals(
            listOf("Tide Pools", "Best of Tide Pools"),
            found.data.map { if (it is ContentItem.Channel) it.name else (it as ContentItem.Playlist).title },
        )

        val home = service.fetchHomeFeed(null, 10, 20, null)
        assertEquals(listOf("learning", "nature", "kids", "recitation"), home.sections.map { it.categoryId })
        assertTrue(home.sections.all { it.items.isNotEmpty() })
        // Passing "learning" as the parent gives one section per subcategory instead of the
        // top-level categories.
        val sub = service.fetchHomeFeed(null, 10, 20, "learning")
        assertEquals(listOf("science", "history", "languages"), sub.sections.map { it.categoryId })

        val channelId = (learningChannels.data.first() as ContentItem.Channel).id
        assertTrue(service.verifyAvailable(AvailabilityCheckType.CHANNEL, channelId))
        // The channel comes from the "learning" listing, so it is expected to pass both the
        // availability check and the registry check; the next id is one the registry doesn't hold.
        assertTrue(service.isInApprovedRegistry(AvailabilityCheckType.CHANNEL, channelId))
        assertFalse(service.isInApprovedRegistry(AvailabilityCheckType.CHANNEL, "UCkzlMWNAex4HzB6anrABZ9x"))
        assertFalse(service.verifyAvailable(AvailabilityCheckType.PLAYLIST, "PLl6zK6wRJEXmpYeiRVPJCQAfIG0OclJlg"))
    }

    @Test
    fun httpErrorsAndAnUnreachableBackendAreThrown() = runBlocking {
        // The server rejects this cursor with status 400; runCatching keeps the exception so its
        // code can be read.
        val httpError = runCatching { service.fetchContent(ContentType.VIDEOS, "not-a-cursor", 20, FilterState(null)) }
        assertEquals(400, (httpError.exceptionOrNull() as HttpException).code())

        // With the server closed the connection itself fails, so the error arrives as an
        // IOException and not as an HttpException.
        server.close()
        val unreachable = runCatching { service.fetchCategories() }
        assertTrue(unreachable.exceptionOrNull() is IOException)
    }
}
