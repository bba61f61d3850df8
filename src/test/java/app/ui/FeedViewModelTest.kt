/*
 * Checks FeedViewModel's search against a local BackendStandIn. The flow starts at the shared
 * InitialFeedState object, a query moves it to a PagedSuccess holding both videos and channels,
 * and a blank query returns it to InitialFeedState.
 */
package app.ui

import com.veldevex.tube.data.model.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    private val server = BackendStandIn().start()

    @Before
    fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun stop() {
        Dispatchers.resetMain()
        server.close()
    }

    @Test
    fun searchGoesFromTheHistoryToResultsAndBack() = runBlocking {
        val vm = FeedViewModel(standInContentService(server.baseUrl))
        // assertSame checks identity, so the starting value must be that very object and not an
        // equal copy.
        assertSame(InitialFeedState, vm.contentFlow.value)
        vm.search("cell")
        val results = vm.contentFlow.awaitState { it is PagedSuccess } as PagedSuccess
        assertTrue(results.items.any { it is ContentItem.Video && it.title == "How cells divide" })
        assertTrue(results.items.any { it is ContentItem.Channel && it.name == "Cell Lab" })
        // The whitespace-only query counts as blank, and the reset is read without waiting, so it
        // must be visible as soon as search returns under the Unconfined main dispatcher.
        vm.search(" ")
        assertSame(InitialFeedState, vm.contentFlow.value)
    }
}
