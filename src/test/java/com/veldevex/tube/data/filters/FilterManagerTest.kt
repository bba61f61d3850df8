/*
 * Checks FilterManager over a Preferences DataStore in a temporary file. A category set and
 * awaited is in state at once, while clearing it arrives later through the flow. filterCategories
 * drops categories whose parent is absent and orders the rest by display order, with each child
 * after its parent.
 */
package com.veldevex.tube.data.filters

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.veldevex.tube.data.model.Category
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class FilterManagerTest {

    @Test
    fun theFilterIsStoredAndCategoriesComeInDisplayOrder() = runBlocking<Unit> {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The temp file is deleted at once so DataStore starts with no stored preferences.
        val file = File.createTempFile("ranking_prefs", ".preferences_pb").apply { delete() }
        val manager = FilterManager(PreferenceDataStoreFactory.create(scope = scope) { file }, scope)

        manager.setCategoryAndAwait("science", "Science")
        assertEquals(FilterState("science", "Science"), manager.state.value)
        manager.setCategory(null)
        // setCategory does not wait for the write, so the test waits on the flow until the
        // category is null.
        assertEquals(FilterState(null), manager.state.first { it.category == null })

        // The id fills the first three fields; only parent and order vary.
        fun category(id: String, parent: String?, order: Int) = Category(id, id, id, parent, false, null, order, null)
        val filtered = manager.filterCategories(
            listOf(category("b", null, 2), category("orphan", "gone", 0), category("a", null, 1), category("a1", "a", 1))
        )
        // a (order 1), then its child a1, then b (order 2); orphan's parent gone is not in the
        // list, so orphan is dropped.
        assertEquals(listOf("a", "a1", "b"), filtered.map { it.id })
        // The scope is cancelled before the file is removed so DataStore no longer writes to it.
        scope.cancel()
        file.delete()
    }
}
