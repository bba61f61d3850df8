/*
 * Serves two DataStore hooks from one Function1 class, chosen by kind. Kind 0 logs the
 * CorruptionException with the store name and process id and returns empty preferences, which
 * replace the corrupt file. Any other kind returns one SharedPreferencesMigration for the store's
 * name.
 */
package app.data.preferences

import android.content.Context
import android.os.Process
import android.util.Log
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferencesFactory

class PreferencesStoreCallbacks(
    private val store: PreferencesStore,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 ->         Log.w(
            PreferencesStore::class.simpleName,
            "CorruptionException in ${store.name} DataStore " +
                    "running in process ${Process.myPid()}",
            p1 as CorruptionException
        ).let { PreferencesFactory.createEmpty() }

        else -> listOf(
            SharedPreferencesMigration(
                p1 as Context,
                store.name
            )
        )
    }
}
