/*
 * Tests the profile set-up form that a newly signed-in Google account lands on. It covers
 * completing it, picking a phone country, leaving by Back, and an age the backend refuses.
 * atProfileSetup signs in and opens the form. pickDob and fill then enter a valid date of birth,
 * password and phone before each test changes one thing and submits.
 */
package com.veldevex.tube.ui.bootstrap

import android.util.Base64
import android.view.View
import android.widget.TextView
import app.auth.SignedOut
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.GoogleAuthProvider
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.me.pickFromPopup
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
class ProfileBootstrapFragmentTest {
    private val flow = AuthFlow()

    @After
    fun close() = flow.close()

    /** Signs in a Google account, which has no password yet, and opens the app on the form. */
    private fun atProfileSetup(email: String) = runBlocking {
        val payload = """{"email":"$email","name":"Bo"}""".toByteArray()
        val idToken = "e30." + Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + "."
        flow.firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null)).await()
        flow.start().waitFor { flow.destination == R.id.bootstrap }
    }

    /** Types [date] in the date-of-birth picker's text mode; picks it when the picker allows it. */
    private fun pickDob(date: LocalDate): Boolean {
        flow.tap(R.id.dobField)
        flow.idle()
        // The picker is found by its tag in the child fragment manager of the primary navigation
        // fragment, the screen on show.
        val picker = flow.activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.findFragmentByTag("dob-picker") as MaterialDatePicker<*>
        val dialog = picker.requireDialog()
        // The header toggle switches the picker to text input, so the date can be typed.
        dialog.findViewById<View>(com.google.android.material.R.id.mtrl_picker_header_toggle).performClick()
        flow.idle()
        dialog.findViewById<TextInputLayout>(com.google.android.material.R.id.mtrl_picker_text_input_date)
            .editText!!.setText(date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")))
        val confirm = dialog.findViewById<View>(com.google.android.material.R.id.confirm_button)
        // The confirm button stays disabled for a date outside the picker's bounds. The dialog is
        // dismissed and the looper idled before returning false.
        if (!confirm.isEnabled) return false.also { picker.dismiss(); flow.idle() }
        confirm.performClick()
        // Waits until the field shows the picked date.
        flow.waitFor { flow.text(R.id.dobField).isNotEmpty() }
        return true
    }

    /**
     * Fills every other field with a valid value. The password is typed twice to match its
     * confirmation.
     */
    private fun fill(dob: LocalDate) {
        assertTrue(pickDob(dob))
        flow.type(R.id.passwordField, "secret1")
        flow.type(R.id.passwordConfirmField, "secret1")
        flow.type(R.id.phoneField, "201 555 0123")
    }

    @Test
    fun completeProfileLeadsToTheMainScreenAndOneEmptyFieldHoldsItBack() {
        atProfileSetup("bo@example.com")
        assertEquals("Bo", flow.text(R.id.displayNameField))
        fill(LocalDate.of(1990, 5, 1))
        // Blanking one field disables submit and shows the form hint.
        flow.type(R.id.displayNameField, "")
        assertFalse(flow.view<View>(R.id.submitButton).isEnabled)
        assertEquals(View.VISIBLE, flow.view<TextView>(R.id.formHint).visibility)
        flow.type(R.id.displayNameField, "Bo Berg")
        flow.shot("profile_setup")

        flow.tap(R.id.submitButton)
        flow.waitFor { flow.destination == R.id.mainShellFragment }
        // Submitting adds the password provider to the Google account.
        assertTrue(flow.firebaseAuth.currentUser!!.providerData.any { it.providerId == "password" })
    }

    @Test
    fun aCountryPickedFromTheFilteredListIsTheOneTheNumberIsCheckedAgainst() {
        atProfileSetup("bo.nl@example.com")
        fill(LocalDate.of(1990, 5, 1))
        // Typing filters the country list, and the end icon opens it. The phone number is then
        // checked against the entry picked.
        flow.type(R.id.phoneCountryField, "Netherlands")
        flow.view<View>(R.id.phoneCountryLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        flow.pickFromPopup("Netherlands (+31)")
        flow.type(R.id.phoneField, "06 12345678")

        flow.tap(R.id.submitButton)
        flow.waitFor { flow.destination == R.id.mainShellFragment }
    }

    @Test
    fun backSignsOutAndEndsOnSignIn() {
        atProfileSetup("bo.back@example.com")
        // Back signs out and returns to sign-in.
        flow.activity.onBackPressedDispatcher.onBackPressed()
        flow.waitFor { flow.destination == R.id.signInFragment && flow.firebaseAuth.currentUser == null }
    }

    @Test
    fun tooYoungForTheBackendLeadsToTheAgeScreenWhichSignsOut() {
        atProfileSetup("young@example.com")
        // The picker's bound: nobody under 13 can be picked.
        assertFalse(pickDob(LocalDate.now().minusYears(13).plusDays(1)))
        // Fourteen passes the picker, but the backend is expected to refuse it and lead to the age
        // screen.
        fill(LocalDate.now().minusYears(14))
        flow.tap(R.id.submitButton)
        flow.waitFor { flow.destination == R.id.ageIneligible }
        flow.shot("age_ineligible")

        // OK signs out, starts LoginActivity and finishes the current activity.
        flow.tap(R.id.okButton)
        flow.waitFor { flow.firebaseAuth.currentUser == null }
        assertEquals(LoginActivity::class.java.name, shadowOf(flow.activity).nextStartedActivity.component?.className)
        assertTrue(flow.activity.isFinishing)
    }
}
