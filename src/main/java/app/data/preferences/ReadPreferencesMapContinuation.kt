/*
 * Reads the first emission of the store's data as a map, or returns an empty map if the flow ends
 * without emitting.
 */
package app.data.preferences

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.firstOrNull

suspend fun readPreferencesMap(store: PreferencesStore): Map<Preferences.Key<*>, Any> {
    return store.dataStore.data.firstOrNull()?.asMap() ?: emptyMap()
}
