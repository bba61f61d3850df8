/*
 * Checks that the offline flag of the stream cache provider follows Robolectric's connectivity
 * manager: online by default, offline once no network is active.
 */
package app.cache

import android.net.ConnectivityManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StreamCacheProviderTest {
    @Test
    fun theOfflineBannerFollowsTheActiveNetwork() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val provider = StreamCacheProvider(context)
        // Robolectric starts with an active network, so the flag begins false.
        assertEquals(false, provider.isOffline.first())
        // Clearing the active network info leaves the device with no connection.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(true, provider.isOffline.first())
    }
}
