/*
 * Checks that settings written through SettingsRepository land in the "settings" DataStore file
 * and are read back by a second repository opened on that file. `open` creates the Preferences
 * DataStore on the given scope and passes the same scope to the repository, so cancelling that
 * scope stops both.
 */
package settings

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A repository over the "settings" store, opened the way the DI opens its DataStores. */
    private fun open(scope: CoroutineScope) = SettingsRepository(context,
        PreferenceDataStoreFactory.create(scope = scope) { context.preferencesDataStoreFile("settings") }, scope)

    @Test
    fun settingWrittenIsReadBackAfterTheStoreIsReopened() = runBlocking {
        val firstScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val first = open(firstScope)
        // Collecting before the writes: a DataStore collector that starts during a write can miss it.
        val seen = first.settings.stateIn(firstScope)
        first.setDownloadQualityPreference("high")
        first.setWifiOnlyDownloads(true)
        seen.first { it.downloadQuality == "high" && it.wifiOnlyDownloads }
        // Cancelling and joining the first scope shuts its DataStore down before a second one
        // opens the same file, since DataStore rejects two active instances of one file in a
        // process.
        firstScope.coroutineContext[Job]!!.cancelAndJoin()

        val reopened = open(CoroutineScope(SupervisorJob() + Dispatchers.IO)).settings.first()
        assertEquals("high", reopened.downloadQuality)
        assertEquals(true, reopened.wifiOnlyDownloads)
        // audioOnly was never written, so it reads back as its default, false.
        assertEquals(false, reopened.audioOnly)
    }
}
