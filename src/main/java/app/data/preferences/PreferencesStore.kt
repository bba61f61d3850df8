/*
 * Opens a Preferences DataStore under the given name. Its corruption handler and its migration
 * from the SharedPreferences file of the same name both come from PreferencesStoreCallbacks, using
 * kind 0 and 1. edit suspends inside runBlocking, so it blocks the calling thread until the write
 * completes.
 */
package app.data.preferences

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.runBlocking

class PreferencesStore(
    context: Context,
    val name: String
){
    val threadLocal = ThreadLocal<Any>()

    /**
     * PreferencesStoreCallbacks is typed Function1<Any?, Any?>, so it is cast to the two lambda
     * types that the DataStore factory expects.
     */
    @Suppress("UNCHECKED_CAST")
    private val Context.dataStore: DataStore<Preferences> by
    preferencesDataStore(
        name = name,
        corruptionHandler = ReplaceFileCorruptionHandler(
            PreferencesStoreCallbacks(this, 0) as (CorruptionException) -> Preferences
        ),
        produceMigrations = PreferencesStoreCallbacks(this, 1) as (Context) -> List<DataMigration<Preferences>>
    )

    /**
     * Read once at construction, so every call on this instance uses the same DataStore for the
     * name.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    fun edit(transform: (MutablePreferences) -> Unit) {
        runBlocking {
            dataStore.edit {
                transform(it)
            }
        }
    }
}
