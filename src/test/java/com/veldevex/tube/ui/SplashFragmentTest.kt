package com.veldevex.tube.ui

import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.GoogleAuthProvider
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {

    @Test
    fun firstRunShowsTheOnboardingPagesThenSignIn() = AuthFlow(onboarded = false).use { flow ->
        flow.start().waitFor { flow.destination == R.id.onboardingFragment }
        val pages = flow.view<ViewPager2>(R.id.viewPager)
        repeat(pages.adapter!!.itemCount) { flow.tap(R.id.primaryCta) }
        flow.waitFor { flow.destination == R.id.signInFragment }
    }

    @Test
    fun eachAccountStateLeadsToItsScreen(): Unit = runBlocking {
        fun routeOf(signIn: suspend (AuthFlow) -> Unit): Int = AuthFlow().use { flow ->
            runBlocking { signIn(flow) }
            flow.start().waitFor { flow.destination != R.id.splashFragment }
            flow.destination!!
        }
        assertEquals(R.id.signInFragment, routeOf { })
        // A new e-mail account has its profile pending and its address unverified.
        assertEquals(R.id.emailVerification, routeOf { it.firebaseAuth.createUserWithEmailAndPassword("una@example.com", "secret1").await() })
        assertEquals(R.id.bootstrap, routeOf { it.firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(idToken("gil@example.com"), null)).await() })
        // The seed's admin has a complete profile.
        assertEquals(R.id.mainShellFragment, routeOf { it.firebaseAuth.createUserWithEmailAndPassword("admin@example.com", "secret1").await() })
        // A blocked account is signed out and sent to sign-in.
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
            flow.start().waitFor { ShadowToast.getTextOfLatestToast() == flow.app.getString(R.string.splash_couldnt_connect) }
            assertEquals(R.id.splashFragment, flow.destination)

            flow.server = BackendStandIn(port = port).start()
            flow.waitFor { flow.destination == R.id.emailVerification }
        }
    }

    private fun idToken(email: String): String {
        val payload = """{"email":"$email"}""".toByteArray()
        return "e30." + android.util.Base64.encodeToString(payload, android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP) + "."
    }
}
