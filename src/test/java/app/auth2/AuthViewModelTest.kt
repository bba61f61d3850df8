package app.auth2

import androidx.lifecycle.SavedStateHandle
import app.auth.AuthGraph
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthViewModelTest {
    private val graph = AuthGraph()

    @After
    fun close() = graph.close()

    @Test
    fun sendsOnArrivalAndVerifiesOnlyOnceTheLinkIsOpened() = runBlocking {
        graph.firebaseAuth.createUserWithEmailAndPassword("verify.me@example.com", "secret1").await()
        val viewModel = AuthViewModel(graph.firebaseAuth, graph.authRepository, graph.accountService, SavedStateHandle())

        graph.waitFor { viewModel.uiState.value.lastSentAtMs != null }
        val mail = graph.firebaseAuth.outbox.last { it.email == "verify.me@example.com" }
        assertEquals("VERIFY_EMAIL", mail.requestType)

        viewModel.checkEmailVerified()
        graph.waitFor { !viewModel.uiState.value.isChecking }
        assertEquals(VerifyEmailError.NOT_YET_VERIFIED, viewModel.uiState.value.state)
        assertEquals(VerifyEmailEvent.Idle, viewModel.events.value)

        graph.firebaseAuth.applyActionCode(mail.oobCode).await()
        viewModel.checkEmailVerified()
        graph.waitFor { viewModel.events.value == VerifyEmailEvent.Verified }
    }
}
