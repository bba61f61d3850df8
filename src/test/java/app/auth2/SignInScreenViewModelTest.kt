/*
 * Drives the sign-in view model through Firebase Auth and BackendStandIn from AuthGraph. The first
 * test maps each refused sign-in or sign-up to its AuthError and checks that the loading flag is
 * cleared. The second checks the password-reset path through both the backend and Firebase's
 * outbox.
 */
package app.auth2

import app.auth.AuthError
import app.auth.AuthGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInScreenViewModelTest {
    private val graph = AuthGraph()
    /**
     * The view model gets the graph's repository and account service, so its calls reach the same
     * auth and server as the assertions.
     */
    private val viewModel = SignInScreenViewModel(graph.authRepository, graph.accountService)

    @After
    fun close() = graph.close()

    /**
     * Only mode, e-mail and password vary; the three other UiState fields stay fixed for every
     * call.
     */
    private fun form(mode: AuthMode, email: String, password: String) = UiState(mode, email, password, true, null, false)

    @Test
    fun eachFirebaseRefusalShowsItsErrorAndARightPasswordSignsIn() = runBlocking {
        // Signing up creates the account and leaves it signed in.
        viewModel.signIn(form(AuthMode.SIGN_UP, "ann@example.com", "secret1"))
        assertEquals("ann@example.com", graph.firebaseAuth.currentUser?.email)
        // Signing out lets the next sign-up attempt meet the existing account.
        graph.firebaseAuth.signOut()

        // A second sign-up with the same e-mail, a wrong password and an unknown e-mail each give
        // their own error.
        viewModel.signIn(form(AuthMode.SIGN_UP, "ann@example.com", "secret1"))
        assertEquals(AuthError.EMAIL_IN_USE, viewModel.state.value.error)
        viewModel.signIn(form(AuthMode.SIGN_IN, "ann@example.com", "secret2"))
        assertEquals(AuthError.WRONG_PASSWORD, viewModel.state.value.error)
        viewModel.signIn(form(AuthMode.SIGN_IN, "nobody@example.com", "secret1"))
        assertEquals(AuthError.USER_NOT_FOUND, viewModel.state.value.error)
        // After a refusal the form must no longer show loading.
        assertFalse(viewModel.state.value.isLoading)

        // The right password still signs in after the earlier failures.
        viewModel.signIn(form(AuthMode.SIGN_IN, "ann@example.com", "secret1"))
        assertEquals("ann@example.com", graph.firebaseAuth.currentUser?.email)
        assertFalse(viewModel.state.value.isLoading)
    }

    @Test
    fun passwordResetGoesThroughFirebaseWhenTheBackendSendsNoMail() = runBlocking {
        graph.firebaseAuth.createUserWithEmailAndPassword("reset.me@example.com", "secret1")
        graph.firebaseAuth.signOut()

        // The backend stand-in answers 503: the reset e-mail then comes from Firebase.
        assertTrue(viewModel.sendPasswordReset("reset.me@example.com").isSuccess)
        // The backend was asked first, with a password-reset mail request.
        assertEquals("password-reset", graph.server.mailRequests.last()["kind"])
        assertTrue(graph.firebaseAuth.outbox.any { it.email == "reset.me@example.com" && it.requestType == "PASSWORD_RESET" })

        // An address with no account is reported as a failure.
        assertTrue(viewModel.sendPasswordReset("unknown@example.com").isFailure)
    }
}
