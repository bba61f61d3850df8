package com.veldevex.tube.data.filters

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.veldevex.tube.data.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds the category filter shared by the home, videos, channels and playlists screens, kept in
 * [dataStore] so it survives restarts.
 */
class FilterManager(
    private val dataStore: DataStore<Preferences>,
    private val scope: CoroutineScope,
) {

    private val current = MutableStateFlow(FilterState(null))
    val state: StateFlow<FilterState> = current.asStateFlow()

    init {
        scope.launch { dataStore.data.collect { current.value = it.toFilterState() } }
    }

    /** Sets the filter in the background; null clears it. */
    fun setCategory(categoryId: String?, categoryName: String? = null) {
        scope.launch { setCategoryAndAwait(categoryId, categoryName) }
    }

    /** Stores the filter and returns once [state] carries it. */
    suspend fun setCategoryAndAwait(categoryId: String?, categoryName: String?) {
        val stored = dataStore.edit { prefs ->
            if (categoryId == null) prefs.remove(CATEGORY_KEY) else prefs[CATEGORY_KEY] = categoryId
            if (categoryName == null) prefs.remove(CATEGORY_NAME_KEY) else prefs[CATEGORY_NAME_KEY] = categoryName
        }
        // Set from the write itself: a DataStore collector that starts during a write can miss it.
        current.value = stored.toFilterState()
    }

    /**
     * The categories in display order, less the subcategories whose parent is not in the list.
     */
    fun filterCategories(categories: List<Category>): List<Category> {
        val ids = categories.mapTo(HashSet()) { it.id }
        return categories
            .filter { it.parentId == null || it.parentId in ids }
            .sortedWith(compareBy({ it.displayOrder }, { it.name }))
    }

    private fun Preferences.toFilterState() = FilterState(this[CATEGORY_KEY], this[CATEGORY_NAME_KEY])

    private companion object {
        val CATEGORY_KEY = stringPreferencesKey("filter_category")
        val CATEGORY_NAME_KEY = stringPreferencesKey("filter_category_name")
    }
}
