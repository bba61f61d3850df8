package com.veldevex.tube.data.filters

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.veldevex.tube.data.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Holds the category filter shared by the home, videos, channels and playlists screens, kept in
 * [dataStore] so it survives restarts.
 */
class FilterManager(
    private val dataStore: DataStore<Preferences>,
    private val scope: CoroutineScope,
) {

    val state: StateFlow<FilterState> = dataStore.data
        .map { FilterState(it[CATEGORY_KEY], it[CATEGORY_NAME_KEY]) }
        .stateIn(scope, SharingStarted.Eagerly, FilterState(null))

    /** Sets the filter in the background; null clears it. */
    fun setCategory(categoryId: String?, categoryName: String? = null) {
        scope.launch { setCategoryAndAwait(categoryId, categoryName) }
    }

    /** Stores the filter and returns once [state] carries it. */
    suspend fun setCategoryAndAwait(categoryId: String?, categoryName: String?) {
        dataStore.edit { prefs ->
            if (categoryId == null) prefs.remove(CATEGORY_KEY) else prefs[CATEGORY_KEY] = categoryId
            if (categoryName == null) prefs.remove(CATEGORY_NAME_KEY) else prefs[CATEGORY_NAME_KEY] = categoryName
        }
        state.first { it.category == categoryId && it.categoryName == categoryName }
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

    private companion object {
        val CATEGORY_KEY = stringPreferencesKey("filter_category")
        val CATEGORY_NAME_KEY = stringPreferencesKey("filter_category_name")
    }
}
