/*
 * Reads and writes the settings screen's values. Playback and download switches live in a
 * preferences DataStore and are written by fire-and-forget coroutines, while the theme and
 * language come from AppPreferences. Storage use is measured separately by walking the downloads
 * folder on the IO dispatcher.
 */
package settings

import android.content.Context
import android.os.Environment
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.prefs.AppPreferences
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the settings screen shows. [downloadQuality] is "low", "medium" or "high". */
data class Settings(
    val audioOnly: Boolean,
    val backgroundPlay: Boolean,
    val wifiOnlyDownloads: Boolean,
    val languageDisplayName: String,
    val themeMode: String,
    val downloadQuality: String,
)

/** Space taken by downloads, and its share of what their folder's volume could hold. */
data class StorageQuota(val usedBytes: Long, val percentUsed: Int)

/**
 * Playback and download settings, kept in [dataStore]. The theme and language are the ones
 * MainActivity applies at start, read from [AppPreferences]; the setters write on [scope].
 */
class SettingsRepository(
    private val context: Context,
    private val dataStore: DataStore<Preferences>,
    private val scope: CoroutineScope,
) {
    /**
     * The AppPreferences values are read inside this map, so a theme or language change shows up
     * only when the DataStore emits next.
     */
    val settings: Flow<Settings> = dataStore.data.map { prefs ->
        val cached = AppPreferences.preferences(context)
        // The cached value is a language tag, turned below into the locale's name in its own
        // language, for example "nl" into "Nederlands".
        val locale = cached.getString(AppPreferences.KEY_CACHED_LOCALE, null) ?: AppPreferences.defaultLocale()
        Settings(
            audioOnly = prefs[AUDIO_ONLY] ?: false,
            backgroundPlay = prefs[BACKGROUND_PLAY] ?: false,
            wifiOnlyDownloads = prefs[WIFI_ONLY_DOWNLOADS] ?: false,
            languageDisplayName = Locale.forLanguageTag(locale).let { it.getDisplayName(it) },
            themeMode = cached.getString(AppPreferences.KEY_CACHED_THEME, null) ?: "system",
            downloadQuality = prefs[DOWNLOAD_QUALITY] ?: "medium",
        )
    }

    fun setAudioOnly(enabled: Boolean) = set(AUDIO_ONLY, enabled)

    fun setBackgroundPlay(enabled: Boolean) = set(BACKGROUND_PLAY, enabled)

    fun setWifiOnlyDownloads(enabled: Boolean) = set(WIFI_ONLY_DOWNLOADS, enabled)

    fun setDownloadQualityPreference(quality: String) = set(DOWNLOAD_QUALITY, quality)

    /**
     * The edit is launched on the injected scope, so the setter returns before the value is stored
     * and any failure goes to that scope, not the caller.
     */
    private fun <T> set(key: Preferences.Key<T>, value: T) {
        scope.launch { dataStore.edit { it[key] = value } }
    }

    /**
     * The context is passed in rather than taken from the field, and the IO dispatcher keeps the
     * file walk off the caller's thread.
     */
    suspend fun getStorageQuota(context: Context): StorageQuota = withContext(Dispatchers.IO) {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            ?: return@withContext StorageQuota(0, 0)
        // All files under the folder and its subfolders are counted, not only top-level ones.
        val used = dir.walkBottomUp().filter(File::isFile).sumOf(File::length)
        val total = used + dir.usableSpace
        // For example 200 MB used and 800 MB usable makes 1000 MB total and 20%; integer division
        // drops the fraction, and an empty full volume gives 0.
        StorageQuota(used, if (total > 0) (used * 100 / total).toInt() else 0)
    }

    /**
     * These key names are what the DataStore file holds, so renaming one drops the value users
     * already saved.
     */
    private companion object {
        val AUDIO_ONLY = booleanPreferencesKey("audio_only")
        val BACKGROUND_PLAY = booleanPreferencesKey("background_play")
        val WIFI_ONLY_DOWNLOADS = booleanPreferencesKey("wifi_only_downloads")
        val DOWNLOAD_QUALITY = stringPreferencesKey("download_quality")
    }
}
