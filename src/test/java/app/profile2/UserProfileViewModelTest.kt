/*
 * Completes the profile of a Google-signed-in account through the profile view model. Invalid
 * fields first block submission, then a submit with bad fields produces field errors. Valid fields
 * then activate the profile, normalize the phone number and link a password login. The final
 * sign-in proves that the new password works.
 */
package app.profile2

import android.util.Base64
import app.auth.AuthGraph
import app.auth.ProfileLoaded
import app.auth.UserStatus
import bootstrap.BootstrapEvent
import bootstrap.ProfileFieldError
import com.google.firebase.auth.GoogleAuthProvider
import java.time.LocalDate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserProfileViewModelTest {
    private val graph = AuthGraph()

    @After
    fun close() = graph.close()

    /** An id token as Google sign-in hands it over; the stand-in reads only its payload. */
    private fun googleIdToken(email: String, name: String): String {
        // The e-mail and name go into the token's middle part, written as URL-safe base64 without
        // padding or line breaks between two dot-separated parts.
        val payload = """{"email":"$email","name":"$name"}""".toByteArray()
        return "e30." + Base64.encodeToString(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + "."
    }

    @Test
    fun googleAccountGetsAPasswordAndAnActiveProfileOnlyWithValidFields(): Unit = runBlocking {
        // Google sign-in with that token gives an account with no password provider.
        graph.firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(googleIdToken("gina@example.com", "Gina"), null)).await()
        val viewModel = UserProfileViewModel(graph.accountRepository, graph.firebaseAuth, graph.context, graph.authRepository)

        // An empty name, mismatched passwords and a three-digit phone number are set together.
        viewModel.mutableState.update { it.copy(displayName = "", password = "secret1", passwordConfirm = "secret2", phoneNumber = "123") }
        viewModel.setDob(LocalDate.now().minusYears(20))
        viewModel.selectPhoneCountry("NL")
        // The empty name alone keeps the submit button disabled.
        assertFalse(viewModel.state.value.canSubmit)

        // With the name filled in, submit runs the field checks and reports both remaining errors.
        viewModel.mutableState.update { it.copy(displayName = "Gina") }
        viewModel.submit()
        val errors = viewModel.state.value.errors
        assertEquals(ProfileFieldError.PasswordMismatch, errors.confirmPassword)
        assertEquals(ProfileFieldError.InvalidPhone, errors.phone)
        // The event stays Done, so the screen does not move on while errors remain.
        assertEquals(BootstrapEvent.Done, viewModel._events.value)

        // The Dutch local number "06 12345678" must pass once the country is NL.
        viewModel.mutableState.update { it.copy(passwordConfirm = "secret1", phoneNumber = "06 12345678") }
        viewModel.submit()
        // The Main event is sent only after the profile update finishes, so it is polled for.
        graph.waitFor { viewModel._events.value == BootstrapEvent.Main }

        val profile = graph.accountRepository.state.value as ProfileLoaded
        assertEquals(UserStatus.ACTIVE, profile.status)
        // The local number is stored in international form: the leading 0 is dropped and +31
        // added.
        assertEquals("+31612345678", profile.phoneNumber)
        // Submitting also linked an e-mail and password login to the Google account.
        assertTrue(graph.firebaseAuth.currentUser!!.providerData.any { it.providerId == "password" })
        graph.firebaseAuth.signOut()
        graph.firebaseAuth.signInWithEmailAndPassword("gina@example.com", "secret1").await()
    }
}
