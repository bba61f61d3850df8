/*
 * Drives the Profile screen and its phone, password and e-mail sheets for a signed-in user.
 * profile() creates the account with the password secret1, or signs in if it already exists. It
 * then starts the app, opens Me and its Profile action, and waits until the shown e-mail matches
 * the account before running the block. Sheets are found by fragment tag in the shell host's child
 * FragmentManager. sheet() waits for a view to appear in a sheet's dialog, so a test can type
 * right after the tap that opens the sheet. Some checks go past the screen: they read or change
 * the account at the backend with the user's ID token, or apply a link code taken from
 * firebaseAuth's outbox.
 */
package com.veldevex.tube.ui

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.sun.net.httpserver.HttpServer
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.me.fromMeMenu
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Me → Profile and its e-mail, phone and password sheets, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class ProfileSheetsTest {

    @Test
    fun aSavedPhoneNumberReachesTheBackendInE164AndClosesTheSheet() = profile { f ->
        f.tap(R.id.phoneEditButton)
        // A ten-digit number typed with no country code or separators.
        f.type(f.sheet(PHONE, R.id.numberField), "2015550123")
        f.sheet<View>(PHONE, R.id.saveButton).performClick()
        f.waitFor { f.sheetOrNull(PHONE) == null }
        // Shown with the +1 prefix and dashes once saved.
        f.waitFor { f.text(R.id.phoneValue) == "+1 201-555-0123" }
        // getIdToken(false) uses the cached token if it is still valid; await turns the Task into
        // a suspend call.
        val token = f.firebaseAuth.currentUser!!.getIdToken(false).await().token
        // Reads the account straight from the backend, so the check sees what was stored rather
        // than what the screen formats. E.164 here is "+1" followed by the ten digits, with no
        // separators.
        val account = URL(f.server.baseUrl + "v1/account").openConnection()
            .apply { setRequestProperty("Authorization", "Bearer $token") }.getInputStream().reader().readText()
        assertTrue(account, account.contains("\"phoneNumber\":\"+12015550123\""))
    }

    @Test
    fun aBadPhoneNumberShowsItsErrorAndKeepsTheSheet() = profile { f ->
        f.tap(R.id.phoneEditButton)
        // Two digits are too few to form a valid number.
        f.type(f.sheet(PHONE, R.id.numberField), "12")
        f.sheet<View>(PHONE, R.id.saveButton).performClick()
        val error = f.sheet<TextView>(PHONE, R.id.errorText)
        f.waitFor { error.isShown && error.text.toString() == "Enter a valid phone number." }
    }

    @Test
    fun aNewPasswordSignsIn() = profile("pass-changer@example.com") { f ->
        f.tap(R.id.passwordEditButton)
        f.type(f.sheet(PASSWORD, R.id.currentField), "secret1")
        f.type(f.sheet(PASSWORD, R.id.newField), "longer-secret")
        f.type(f.sheet(PASSWORD, R.id.confirmField), "longer-secret")
        f.sheet<View>(PASSWORD, R.id.updateButton).performClick()
        f.waitFor { f.sheetOrNull(PASSWORD) == null }
        // Signing in with the new password is the assertion: await throws if it is refused.
        f.firebaseAuth.signInWithEmailAndPassword("pass-changer@example.com", "longer-secret").await()
    }

    /** Each case has one bad field; the sheet names it and stays open. */
    @Test
    fun thePasswordSheetRefusesAShortNewPasswordAMismatchAndAWrongCurrentPassword() = profile { f ->
        f.tap(R.id.passwordEditButton)
        val error = f.sheet<TextView>(PASSWORD, R.id.errorText)
        // Each case breaks one rule: "seven77" has 7 characters, "long-enouhg" differs from
        // "long-enough", and "wrong" isn't the current password. The same sheet stays open, and
        // each case overwrites every field.
        for ((fields, message) in listOf(
            listOf("secret1", "seven77", "seven77") to "Use a password with at least 8 characters.",
            listOf("secret1", "long-enough", "long-enouhg") to "The new passwords don't match.",
            listOf("wrong", "long-enough", "long-enough") to "The current password is incorrect.",
        )) {
            f.type(f.sheet(PASSWORD, R.id.currentField), fields[0])
            f.type(f.sheet(PASSWORD, R.id.newField), fields[1])
            f.type(f.sheet(PASSWORD, R.id.confirmField), fields[2])
            f.sheet<View>(PASSWORD, R.id.updateButton).performClick()
            f.waitFor { error.isShown && error.text.toString() == message }
        }
    }

    @Test
    fun aNewEmailIsTheAccountsAfterItsLink() = profile("mail-mover@example.com") { f ->
        f.tap(R.id.emailEditButton)
        f.type(f.sheet(EMAIL, R.id.currentPasswordField), "secret1")
        f.type(f.sheet(EMAIL, R.id.newEmailField), "mail-moved@example.com")
        f.sheet<View>(EMAIL, R.id.sendButton).performClick()
        // Waits for the mail to the new address; single below throws if there is more than one.
        f.waitFor { f.firebaseAuth.outbox.any { it.email == "mail-moved@example.com" } }
        val mail = f.firebaseAuth.outbox.single { it.email == "mail-moved@example.com" }
        // Applying the mail's code completes the change; the new address then signs in with the
        // unchanged password.
        f.firebaseAuth.applyActionCode(mail.oobCode).await()
        f.firebaseAuth.signInWithEmailAndPassword("mail-moved@example.com", "secret1").await()
        // Reopening Profile makes it load the account again and show the new address.
        f.reopenProfile()
        f.waitFor { f.text(R.id.emailValue) == "mail-moved@example.com" }
    }

    /** "Verification sent" shows once per send: not again on a return to the app, and again for a second send. */
    @Test
    fun theVerificationSentMessageShowsOncePerSend() = profile { f ->
        val sent = f.activity.getString(R.string.email_verification_sent, "admin-new@example.com")
        fun snackbar() = f.activity.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        f.tap(R.id.emailEditButton)
        f.type(f.sheet(EMAIL, R.id.currentPasswordField), "secret1")
        f.type(f.sheet(EMAIL, R.id.newEmailField), "admin-new@example.com")
        f.sheet<View>(EMAIL, R.id.sendButton).performClick()
        // The message must first show and then go away before the leave-and-return step.
        f.waitFor { snackbar() == sent }
        f.waitFor { snackbar() == null }
        f.leaveAndReturn()
        assertNull(snackbar())
        // The sheet is still open after a send, so tapping send again makes a second send.
        f.sheet<View>(EMAIL, R.id.sendButton).performClick()
        f.waitFor { snackbar() == sent }
    }

    /** A name changed on another device (straight at the backend) shows once Profile is opened again. */
    @Test
    fun aNameChangedElsewhereShowsWhenProfileIsReopened() = profile { f ->
        val token = f.firebaseAuth.currentUser!!.getIdToken(false).await().token
        // A PATCH sent straight to the backend, bypassing the app, stands in for the other device.
        val rename = Request.Builder().url(f.server.baseUrl + "v1/account").header("Authorization", "Bearer $token")
            .patch("""{"displayName":"Admin Renamed"}""".toRequestBody("application/json".toMediaType())).build()
        // The response is closed unread; only the change at the backend matters.
        OkHttpClient().newCall(rename).execute().close()
        f.reopenProfile()
        f.waitFor { f.text(R.id.displayNameInput) == "Admin Renamed" }
    }

    /** An empty field keeps the button off; a bad address or password shows on its own field. */
    @Test
    fun theEmailSheetNeedsBothFieldsAValidAddressAndTheRightPassword() = profile { f ->
        f.tap(R.id.emailEditButton)
        val send = f.sheet<View>(EMAIL, R.id.sendButton)
        f.type(f.sheet(EMAIL, R.id.currentPasswordField), "secret1")
        f.idle()
        // With only the password filled in, send stays disabled.
        assertFalse(send.isEnabled)
        f.type(f.sheet(EMAIL, R.id.newEmailField), "not-an-address")
        // Any non-empty address enables send; the address is validated only on the tap.
        f.waitFor { send.isEnabled }
        send.performClick()
        // The error shows on the address field's layout, not in a shared error text.
        f.waitFor { f.sheet<TextInputLayout>(EMAIL, R.id.newEmailLayout).error == "Enter a valid e-mail address." }
        f.type(f.sheet(EMAIL, R.id.currentPasswordField), "wrong")
        f.type(f.sheet(EMAIL, R.id.newEmailField), "admin2@example.com")
        send.performClick()
        f.waitFor { f.sheet<TextInputLayout>(EMAIL, R.id.currentPasswordLayout).error == "The password is incorrect." }
    }

    /** The last admin, a failing backend and no backend each show their message and leave the row usable. */
    @Test
    fun deletingTheAccountCanFailAsTheLastAdminOnAServerErrorAndOffline() = profile { f ->
        fun delete(message: String) {
            // Tap the row, idle so the confirmation dialog shows, then confirm through its
            // positive button.
            f.tap(R.id.deleteAccountRow)
            f.idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Success means the message is anywhere in the content and the row is enabled again
            // for the next attempt.
            f.waitFor { message in f.texts(android.R.id.content) && f.view<View>(R.id.deleteAccountRow).isEnabled }
        }
        // The default account is refused as the last admin.
        delete(f.activity.getString(R.string.profile_delete_account_error_last_admin))
        f.server.close()
        // A bare JDK HTTP server on the backend's port answers every path with 500 and no body
        // (length -1).
        val failing = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), URI(System.getProperty("backend.url")).port), 0)
            .apply { createContext("/") { it.sendResponseHeaders(500, -1); it.close() }; start() }
        delete(f.activity.getString(R.string.profile_delete_account_error_unknown))
        // stop(0) stops without waiting, so the last attempt finds nothing listening and gets the
        // network error.
        failing.stop(0)
        delete(f.activity.getString(R.string.profile_delete_account_error_network))
    }

    private fun profile(email: String = "admin@example.com", block: suspend (AuthFlow) -> Unit) = runBlocking {
        AuthFlow().use { f ->
            runCatching { f.firebaseAuth.createUserWithEmailAndPassword(email, "secret1").await() }
                .getOrElse { f.firebaseAuth.signInWithEmailAndPassword(email, "secret1").await() }
            f.start().waitFor { f.destination == R.id.mainShellFragment }
            val shell = f.shellHost.navController
            f.tap(R.id.meFragment)
            f.waitForScreen(shell, R.id.meFragment, R.id.meToolbar)
            // Runs the Profile action as if it had been chosen from Me's toolbar menu.
            f.view<Toolbar>(R.id.meToolbar).menu.performIdentifierAction(R.id.action_profile, 0)
            f.waitForScreen(shell, R.id.profileFragment, R.id.phoneEditButton)
            // Waiting for the account's own e-mail makes sure Profile has loaded before the block
            // runs.
            f.waitFor { f.text(R.id.emailValue) == email }
            block(f)
        }
    }

    private fun AuthFlow.reopenProfile() {
        // Back pops Profile to Me, and the menu opens a new Profile screen that loads the account
        // again.
        activity.onBackPressedDispatcher.onBackPressed()
        fromMeMenu(R.id.action_profile)
        waitForScreen(shellHost.navController, R.id.profileFragment, R.id.phoneEditButton)
    }

    /**
     * Null once the sheet under that tag has been dismissed.
     */
    private fun AuthFlow.sheetOrNull(tag: String) = shellHost.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** The view [id] of the sheet shown under [tag], once it shows. */
    private fun <T : View> AuthFlow.sheet(tag: String, id: Int): T {
        // Waits for the view, not just the fragment, because the dialog's content appears after
        // the fragment is added.
        waitFor { sheetOrNull(tag)?.dialog?.findViewById<View>(id) != null }
        return sheetOrNull(tag)!!.requireDialog().findViewById(id)
    }

    /**
     * Sets the text directly, with no key events.
     */
    private fun AuthFlow.type(field: TextView, text: String) = field.setText(text)

    /**
     * The fragment tags the three sheets are shown under; sheet() and sheetOrNull() look them up
     * by these.
     */
    private companion object {
        const val PHONE = "EditPhoneBottomSheet"
        const val PASSWORD = "EditPasswordBottomSheet"
        const val EMAIL = "EditEmailBottomSheet"
    }
}
