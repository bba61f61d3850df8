/*
 * Checks a cold start: the activity is driven through its lifecycle by hand, and then the test
 * confirms from the nav host that the splash is the first destination. It also checks that the
 * splash's injected repository is the same instance the application's component provides, and that
 * the splash layout shows the app name, a tagline and the icon.
 */
package com.veldevex.tube.ui

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.di.ApplicationComponent
import com.veldevex.tube.VeldeVexApplication
import com.veldevex.tube.play.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun startsOnTheSplashScreenThroughTheApplicationAndItsComponents() {
        // Resumed but not yet drawn: the splash intro has not played, so the splash is showing.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().start().postCreate(null).resume().get()

        val app = activity.application as VeldeVexApplication
        // The cast below relies on the application's generated component being an
        // ApplicationComponent.
        assertTrue(app.generatedComponent() is ApplicationComponent)
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.splashFragment, navHost.navController.currentDestination?.id)
        // The primary navigation fragment is the current destination's fragment, the splash here.
        val splash = navHost.childFragmentManager.primaryNavigationFragment as SplashFragment
        // Injected through the fragment component, from the root component's providers.
        assertTrue(splash.authRepository === (app.generatedComponent() as ApplicationComponent).authRepository.get())

        val root = splash.requireView()
        // The name on screen comes from the app_name string resource.
        assertEquals(activity.getString(R.string.app_name), root.findViewById<TextView>(R.id.appName).text.toString())
        assertNotNull(root.findViewById<TextView>(R.id.tagline).text)
        assertNotNull(root.findViewById(R.id.splashIcon))
    }
}
