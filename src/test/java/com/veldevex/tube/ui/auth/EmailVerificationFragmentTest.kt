package com.veldevex.tube.ui.auth

import com.veldevex.tube.play.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
class EmailVerificationFragmentTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own flow.
     */
    private val flow = AuthFlow()

    @After
    fun close() = flow.close()

    @Test
    fun sendCheckAndContinueOnceTheLinkIsOpened(): Unit = runBlocking {
        flow.firebaseAuth.createUserWithEmailAndPassword("vera@example.com", "secret1").await()
        flow.start().waitFor { flow.destination == R.id.emailVerification }

        // Sent on arrival.
        flow.waitFor { flow.text(R.id.statusText) == flow.app.getString(R.string.email_verification_sent, "vera@example.com") }
        flow.shot("email_verification")
        val mail = flow.firebaseAuth.outbox.last { it.email == "vera@example.com" }
        assertEquals("VERIFY_EMAIL", mail.requestType)

        flow.tap(R.id.checkButton)
        // Before the code is applied, the check still reports the address as unverified.
        flow.waitFor { flow.text(R.id.errorText) == flow.app.getString(R.string.verify_email_not_verified) }

        // Applying the code stands in for the user opening the link.
        flow.firebaseAuth.applyActionCode(mail.oobCode).await()
        flow.tap(R.id.continueButton)
        // On through the splash screen to the profile set-up.
        flow.waitFor { flow.destination == R.id.bootstrap }
    }

    /** Sign out, then Back: each ends on sign-in, and no exception reaches the main thread. */
    @Test
    fun signOutAndBackEndOnSignInWithNothingThrown(): Unit = runBlocking {
        val thrown = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Uncaught exceptions are collected instead of ending the run; the finally block restores
        // the previous handler.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            // Each way of leaving runs from its own fresh start on the verification screen.
            for (leave in listOf({ flow.tap(R.id.signOutButton) }, { flow.activity.onBackPressedDispatcher.onBackPressed() })) {
                // The first pass creates the account. The second finds it already taken and signs
                // in instead.
                runCatching { flow.firebaseAuth.createUserWithEmailAndPassword("vera.out@example.com", "secret1").await() }
                    .getOrElse { flow.firebaseAuth.signInWithEmailAndPassword("vera.out@example.com", "secret1").await() }
                flow.start().waitFor { flow.destination == R.id.emailVerification }
                leave()
                flow.waitFor { flow.destination == R.id.signInFragment && flow.firebaseAuth.currentUser == null }
                // The extra idle passes let late callbacks run, so anything they throw is caught
                // before the check.
                repeat(5) { flow.idle() }
                assertEquals(listOf<Throwable>(), thrown)
            }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
    }
}
