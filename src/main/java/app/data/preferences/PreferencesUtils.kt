/*
 * Returns the stored value for the key, or the given default when the key is absent; the result is
 * typed Any, so callers must cast it.
 */
package app.data.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.io.Serializable

object PreferencesUtils  {
        fun <T> MutablePreferences.getOrDefault(
            key: Preferences.Key<T>,
            default: Serializable
        ): Any =
            this[key] ?: default

    }
