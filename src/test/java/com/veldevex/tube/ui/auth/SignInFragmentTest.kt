/*
 * Exercises the sign-in screen's ways in. It covers field checks and registration, password reset
 * and wrong-password handling, and Google and Microsoft sign-in. Each test starts signed out on
 * sign-in through atSignIn. It then follows the app to e-mail verification for password accounts
 * or to profile set-up for provider accounts. The Google test plays the account chooser's reply by
 * handing the activity a built account.
 */
package com.veldevex.tube.ui.auth

import android.app.Activity
import android.content.Intent
import android.util.Base64
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.veldevex.tube.play.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
class SignInFragmentTest {
    private val flow = AuthFlow()

    @After
    fun close() = flow.close()

    /**
     * With no user signed in, the splash is expected to send the app to sign-in.
     */
    private fun atSignIn() = flow.start().waitFor { flow.destination == R.id.signInFragment }

    @Test
    fun fieldChecksThenRegisteringLeadsToEmailVerification() {
        atSignIn()
        flow.shot("sign_in")
        assertEquals(flow.app.getString(R.string.auth_sign_in_title), flow.text(R.id.titleText))

        // An empty e-mail is rejected first; the five-character "abcde" is then rejected as a weak
        // password.
        flow.tap(R.id.submitButton)
        assertEquals(flow.app.getString(R.string.auth_error_invalid_email), flow.text(R.id.errorText))
        flow.type(R.id.emailInput, "ria@example.com")
        flow.type(R.id.passwordInput, "abcde")
        flow.tap(R.id.submitButton)
        assertEquals(flow.app.getString(R.string.auth_error_weak_password), flow.text(R.id.errorText))

        // After switching to sign-up the typed e-mail stays, so only the password is retyped.
        flow.tap(R.id.toggleModeButton)
        assertEquals(flow.app.getString(R.string.auth_sign_up_title), flow.text(R.id.titleText))
        flow.type(R.id.passwordInput, "secret1")
        flow.tap(R.id.submitButton)
        flow.waitFor { flow.destination == R.id.emailVerification }
        assertEquals("ria@example.com", flow.firebaseAuth.currentUser?.email)
    }

    @Test
    fun forgotPasswordThenWrongAndRightPassword() {
        flow.firebaseAuth.createUserWithEmailAndPassword("pat@example.com", "secret1")
        flow.firebaseAuth.signOut()
        atSignIn()

        flow.type(R.id.emailInput, "pat@example.com")
        // The reset goes to the e-mail already typed in the field. Its confirmation shows in
        // errorText.
        flow.tap(R.id.forgotPasswordButton)
        flow.waitFor { flow.text(R.id.errorText) == flow.app.getString(R.string.auth_password_reset_sent) }
        assertTrue(flow.firebaseAuth.outbox.any { it.email == "pat@example.com" && it.requestType == "PASSWORD_RESET" })

        // The wrong password gives its error. The right one then reaches verification, because the
        // account was never verified.
        flow.type(R.id.passwordInput, "secret2")
        flow.tap(R.id.submitButton)
        flow.waitFor { flow.text(R.id.errorText) == flow.app.getString(R.string.auth_error_wrong_password) }
        flow.type(R.id.passwordInput, "secret1")
        flow.tap(R.id.submitButton)
        flow.waitFor { flow.destination == R.id.emailVerification }
    }

    @Test
    fun googleSignInLeadsToProfileSetup() {
        atSignIn()
        flow.tap(R.id.googleButton)
        // The Google button starts the chooser for a result, so the test waits until that start is
        // recorded.
        flow.waitFor { shadowOf(flow.activity).peekNextStartedActivityForResult() != null }
        // Google's account chooser answers with the account the user picked.
        val chooser = shadowOf(flow.activity).nextStartedActivityForResult
        val payload = """{"email":"gus@example.com","name":"Gus"}""".toByteArray()
        // The token is built from a JSON payload carrying the e-mail and name, encoded URL-safe
        // with no padding or line breaks.
        val idToken = "e30." + Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + "."
        val account = GoogleSignInAccount.zab(
            """{"id":"g1","tokenId":"$idToken","email":"gus@example.com","displayName":"Gus",""" +
                """"expirationTime":"${System.currentTimeMillis() / 1000 + 3600}","obfuscatedIdentifier":"g1","grantedScopes":[]}"""
        )
        // Status code 0 is returned with the account as the chooser's successful reply.
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status(0))
        shadowOf(flow.activity).receiveResult(chooser.intent, Activity.RESULT_OK, result)

        flow.waitFor { flow.destination == R.id.bootstrap }
        // The signed-in user has exactly one provider, google.com.
        assertEquals(listOf("google.com"), flow.firebaseAuth.currentUser!!.providerData.map { it.providerId })
    }

    @Test
    fun microsoftSignInLeadsToProfileSetup() {
        atSignIn()
        // Closing Microsoft's page without an account leaves the user here with the error.
        flow.tap(R.id.microsoftButton)
        // With no account registered for microsoft.com, the attempt ends on sign-in with the
        // Microsoft error.
        flow.waitFor { flow.text(R.id.errorText) == flow.app.getString(R.string.auth_error_microsoft) }

        flow.firebaseAuth.providerAccounts["microsoft.com"] = "mia@outlook.com"
        flow.tap(R.id.microsoftButton)
        flow.waitFor { flow.destination == R.id.bootstrap }
        assertEquals("mia@outlook.com", flow.firebaseAuth.currentUser?.email)
    }
}
