/*
 * Tests the content list view model against BackendStandIn through a Retrofit content service. The
 * first test narrows the list by category and search and then clears the search. The second shows
 * that a failed first page gives an error state, while a failed next page keeps the items loaded
 * so far. Each step waits for the first state that is not loading.
 */
package app.ui

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veldevex.tube.data.approvals.dto.FirestoreTimestampAdapter
import com.veldevex.tube.data.filters.FilterState
import com.veldevex.tube.data.model.ContentItem
import com.veldevex.tube.data.model.ContentType
import com.veldevex.tube.data.source.ContentService
import com.veldevex.tube.data.source.RetrofitContentService
import com.veldevex.tube.data.source.api.ContentApi
import com.veldevex.tube.di.OffsetDateTimeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.BackendStandIn

/** The ContentService chain SwitchingProvider2 builds (ids 15, 30, 29, 28), pointed at [baseUrl]. */
internal fun standInContentService(baseUrl: String): ContentService {
    // Both date adapters are added before the reflective Kotlin adapter, so they take their types
    // first.
    val moshi = Moshi.Builder().add(OffsetDateTimeAdapter()).add(FirestoreTimestampAdapter())
        .addLast(KotlinJsonAdapterFactory()).build()
    // A plain OkHttpClient sends requests with no auth or device headers.
    val retrofit = Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    return RetrofitContentService(retrofit.create(ContentApi::class.java))
}

/** The first state of [this] that [done] accepts, within ten seconds. */
internal suspend fun <T> Flow<T>.awaitState(done: (T) -> Boolean): T = withTimeout(10_000) { first(done) }

@RunWith(RobolectricTestRunner::class)
class ContentListViewModelTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own server.
     */
    private val server = BackendStandIn().start()

    /**
     * An unconfined Main dispatcher runs main-thread coroutines at once in the test thread.
     */
    @Before
    fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun stop() {
        // Main is reset before the server closes, so later tests find no leftover dispatcher.
        Dispatchers.resetMain()
        server.close()
    }

    /**
     * Waits up to ten seconds for the first state that is not loading.
     */
    private suspend fun ContentListViewModel.settled() = uiState.awaitState { it !is LoadingState }

    @Test
    fun theCategoryFilterAndTheSearchNarrowTheList() = runBlocking {
        // Creating the view model starts the first load, which is waited for before filtering.
        val vm = ContentListViewModel(standInContentService(server.baseUrl), ContentType.CHANNELS)
        vm.settled()

        // A parent category takes in its subcategories.
        vm.setFilter(FilterState("learning", "Learning"))
        // Five channels come from the three subcategories under "learning".
        val learning = vm.settled() as PagedSuccess
        assertEquals(5, learning.items.size)
        assertTrue(learning.items.all { (it as ContentItem.Channel).category in setOf("Science", "History", "Languages") })
        assertFalse(learning.isSearchActive)

        // Searching within the filter leaves only the matching channel and marks the search
        // active.
        vm.search("cell")
        val found = vm.settled() as PagedSuccess
        assertEquals(listOf("Cell Lab"), found.items.map { (it as ContentItem.Channel).name })
        assertTrue(found.isSearchActive)

        // A query with no match gives an empty success, not an error, with the search still
        // active.
        vm.setSearchQuery("no such channel")
        val none = vm.settled() as PagedSuccess
        assertTrue(none.items.isEmpty() && none.isSearchActive)

        // Clearing the query brings back the same filtered list as before the search.
        vm.setSearchQuery(null)
        assertEquals(learning.items, (vm.settled() as PagedSuccess).items)
    }

    @Test
    fun aFailedFirstPageIsAnErrorAndAFailedNextPageKeepsTheList() = runBlocking {
        // The server is started and closed at once, keeping a base URL where nothing answers.
        val deadUrl = BackendStandIn().start().run { close(); baseUrl }
        val failing = ContentListViewModel(standInContentService(deadUrl), ContentType.PLAYLISTS)
        // A first page that cannot load gives the Error state.
        assertTrue(failing.settled() is Error)

        val vm = ContentListViewModel(standInContentService(server.baseUrl), ContentType.VIDEOS)
        val first = vm.settled() as PagedSuccess
        // Closing the server after the first page makes the next page request fail.
        server.close()
        vm.loadMore()
        val after = vm.settled() as PagedSuccess
        // The loaded items stay, the failure goes to paginationError, and hasMoreData stays true
        // so loading can be retried.
        assertEquals(first.items, after.items)
        assertNotNull(after.paginationError)
        assertTrue(after.hasMoreData)
    }
}
