package app.ui

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.veldevex.tube.data.filters.FilterManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class HomeViewStateTest {

    private val server = BackendStandIn().start()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val prefs = File.createTempFile("filter", ".preferences_pb").apply { delete() }
    private val filterManager = FilterManager(PreferenceDataStoreFactory.create(scope = scope) { prefs }, scope)

    @Before
    fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun stop() {
        Dispatchers.resetMain()
        scope.cancel()
        prefs.delete()
        server.close()
    }

    private fun home(baseUrl: String = server.baseUrl) =
        HomeViewState(RuntimeEnvironment.getApplication(), standInContentService(baseUrl), filterManager)

    private fun SuccessState.ids() = sections.map { it.categoryId }

    @Test
    fun sectionsPageInAndNarrowToTheChosenCategory() = runBlocking {
        val vm = home()
        val first = vm.uiState.awaitState { it is SuccessState } as SuccessState
        assertEquals(listOf("learning", "nature", "kids"), first.ids())
        assertTrue(first.sections.all { it.items.isNotEmpty() } && vm.hasMore)

        vm.loadMore()
        val all = vm.uiState.awaitState { it is SuccessState && !it.isLoadingMore } as SuccessState
        assertEquals(listOf("learning", "nature", "kids", "recitation"), all.ids())
        assertFalse(vm.hasMore)

        // Choosing a category shows its subcategories; clearing it brings the top sections back.
        filterManager.setCategoryAndAwait("learning", "Learning")
        val learning = vm.uiState.awaitState { it is SuccessState && it.ids() != all.ids() } as SuccessState
        assertEquals(listOf("science", "history", "languages"), learning.ids())
        vm.clearCategory()
        assertEquals(first.ids(), (vm.uiState.awaitState { it is SuccessState && it.ids() == first.ids() } as SuccessState).ids())
    }

    @Test
    fun aCategoryWithNothingBelowIsEmptyAndAnUnreachableBackendAnError() = runBlocking {
        filterManager.setCategoryAndAwait("recitation", "Recitation")
        assertTrue(home().uiState.awaitState { it !is EmptyState } is IdleState)

        val deadUrl = BackendStandIn().start().run { close(); baseUrl }
        assertTrue(home(deadUrl).uiState.awaitState { it !is EmptyState } is ErrorState)
    }
}
