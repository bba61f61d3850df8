/*
 * Checks the main shell's bottom bar and its offline banner for a signed-in user. shell() opens
 * the shell and runs a block that doesn't suspend. The tab test taps each bottom bar item by its
 * destination id and waits on the shell's NavController. The banner test calls the network
 * callbacks registered with Robolectric's ConnectivityManager shadow directly, as if the system
 * had reported the change.
 */
package com.veldevex.tube.ui

import android.net.ConnectivityManager
import android.view.View
import androidx.navigation.Navigation
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainShellFragmentTest {

    @Test
    fun theBottomBarSwitchesTabsAndReselectingATabPopsBackToIt() = shell { flow ->
        val nav = Navigation.findNavController(flow.view(R.id.main_shell_nav_host))
        // Each bar item's id is its destination's id, so one id serves to tap and to check. The
        // loop ends on Home, where the search step starts.
        for (tab in listOf(R.id.channelsFragment, R.id.playlistsFragment, R.id.videosFragment, R.id.meFragment, R.id.homeFragment)) {
            flow.tap(tab)
            flow.waitFor { nav.currentDestination?.id == tab }
        }
        // Search opens above Home; tapping Home again pops back to it.
        flow.tap(R.id.searchButton)
        flow.waitFor { nav.currentDestination?.id == R.id.searchFragment }
        flow.tap(R.id.homeFragment)
        flow.waitFor { nav.currentDestination?.id == R.id.homeFragment }
        // With no previous entry, Home is alone on the back stack: reselecting it popped Search
        // instead of stacking another Home.
        assertNull(nav.previousBackStackEntry)
    }

    @Test
    fun theOfflineBannerShowsWhileTheNetworkIsLost() = shell { flow ->
        val banner = flow.view<View>(R.id.offlineBanner)
        assertFalse(banner.isShown)
        val connectivity = shadowOf(flow.app.getSystemService(ConnectivityManager::class.java))
        // Relies on the shadow reporting an active network; its callbacks receive that same
        // network as lost and then as available.
        val network = flow.app.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        flow.waitFor { banner.isShown }
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        flow.waitFor { !banner.isShown }
    }

    private fun shell(block: (AuthFlow) -> Unit) = runBlocking {
        AuthFlow().use { flow ->
            flow.toShell()
            block(flow)
        }
    }
}
