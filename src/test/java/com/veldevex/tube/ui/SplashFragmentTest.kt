package com.veldevex.tube.ui

import androidx.viewpager2.widget.ViewPager2
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
class SplashFragmentTest {

    @Test
    fun firstRunShowsTheOnboardingPagesThenSignIn() = AuthFlow(onboarded = false).use { flow ->
        flow.start().waitFor { flow.destination == R.id.onboardingFragment }
        flow.shot("onboarding")
        val pages = flow.view<ViewPager2>(R.id.viewPager)
        // One primaryCta tap per onboarding page; after the last tap the app is expected on
        // sign-in.
        repeat(pages.adapter!!.itemCount) { flow.tap(R.id.primaryCta) }
        flow.waitFor { flow.destination == R.id.signInFragment }
    }

    /**
     * Signed out, an unverified e-mail account and a pending Google account lead to sign-in,
     * e-mail verification and profile set-up: the tests of those screens start there.
     */
    @Test
    fun activeAccountReachesTheMainShellAndABlockedOneIsSignedOut(): Unit = runBlocking {
        AuthFlow().use { flow ->
            // The seed's admin has a complete profile.
            flow.signInAdmin()
            flow.start().waitFor { flow.destination == R.id.mainShellFragment }
        }
        AuthFlow().use { flow ->
            flow.firebaseAuth.createUserWithEmailAndPassword("blocked@example.com", "secret1").await()
            flow.start().waitFor { flow.destination == R.id.signInFragment }
            flow.waitFor { flow.firebaseAuth.currentUser == null }
        }
    }

    @Test
    fun unreachableBackendShowsAMessageAndTriesAgain(): Unit = runBlocking {
        AuthFlow().use { flow ->
            flow.firebaseAuth.createUserWithEmailAndPassword("ola@example.com", "secret1").await()
            val port = flow.server.baseUrl.substringAfterLast(':').trimEnd('/').toInt()
            flow.server.close()
            // The failure shows as a toast while the app stays on the splash screen.
            flow.start().waitFor { ShadowToast.getTextOfLatestToast() == flow.app.getString(R.string.splash_couldnt_connect) }
            flow.shot("splash")
            assertEquals(R.id.splashFragment, flow.destination)

            flow.server = BackendStandIn(port = port).start()
            flow.waitFor { flow.destination == R.id.emailVerification }
        }
    }

    @Test
    fun unreachableBackendStillLeadsASignedInFirstRunToOnboarding(): Unit = runBlocking {
        // With a signed-in admin and no backend, a first run still reaches onboarding.
        AuthFlow(onboarded = false).use { flow ->
            flow.signInAdmin()
            flow.server.close()
            flow.start().waitFor { flow.destination == R.id.onboardingFragment }
        }
    }
}
