/*
 * Checks that FeaturedListViewModel loads a category's featured list. It is built with the
 * Robolectric application, a content service aimed at a local BackendStandIn, and a
 * SavedStateHandle carrying the category id and name. The test waits on uiState until it is
 * Loaded, counts the items of each ContentItem kind and checks that no further page is offered.
 */
package app.ui

import androidx.lifecycle.SavedStateHandle
import com.veldevex.tube.data.model.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class FeaturedListViewModelTest {

    /**
     * JUnit makes a new instance for each test, so each test starts its own server and stop closes
     * it.
     */
    private val server = BackendStandIn().start()

    /**
     * Unconfined replaces Main, so coroutines the view model launches on the main dispatcher run
     * at once inside runBlocking instead of waiting for a looper.
     */
    @Before
    fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun stop() {
        // Main is restored for whatever runs next before the server is shut.
        Dispatchers.resetMain()
        server.close()
    }

    @Test
    fun seeAllOfACategoryWithoutSubcategoriesListsEveryKindOfItemOfIt() = runBlocking {
        val vm = FeaturedListViewModel(
            RuntimeEnvironment.getApplication(),
            standInContentService(server.baseUrl),
            SavedStateHandle(mapOf("categoryId" to "science", "categoryName" to "Science")),
        )
        // awaitState suspends until the predicate holds; the cast then gives access to items.
        val loaded = vm.uiState.awaitState { it is FeaturedUiState.Loaded } as FeaturedUiState.Loaded
        // 2 channels, 2 playlists and 6 videos of Science fit one page.
        assertEquals(listOf(2, 2, 6), listOf(ContentItem.Channel::class, ContentItem.Playlist::class, ContentItem.Video::class)
            .map { kind -> loaded.items.count { kind.isInstance(it) } })
        // With every item on the first page, the view model must not ask for another.
        assertFalse(vm.canLoadMore())
    }
}
