/*
 * Runs the account repository against the AuthGraph wiring in two scenarios. In the first, a new
 * account goes from pending to active once its profile is saved. In the second, a blocked
 * account's refused request leads to sign-out and wiped local data. The second scenario polls with
 * waitFor because sign-out happens asynchronously.
 */
package app.auth

import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import kotlinx.coroutines.tasks.await

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryImplTest {
    private val graph = AuthGraph()

    @After
    fun close() = graph.close()

    @Test
    fun newAccountIsPendingUntilItsProfileIsCompleteThenActive() = runBlocking {
        // Creating the user also signs it in, so later calls carry its token.
        val user = graph.firebaseAuth.createUserWithEmailAndPassword("new.user@example.com", "secret1").await().user!!

        // A fresh account has no profile yet, so the backend reports it as pending.
        assertEquals(UserStatus.PENDING_PROFILE, graph.authRepository.check(user).status)
        // Saving a complete profile should activate the account on the backend.
        val profile = graph.accountRepository.updateProfile(
            UpdateProfileRequestDto(displayName = "New User", dateOfBirth = "2000-05-01", phone = "+31612345678")
        )

        assertEquals(UserStatus.ACTIVE, profile.status)
        assertEquals(UserStatus.ACTIVE, graph.authRepository.check(user).status)
        // The repository's published state and active id must follow the update without a new
        // sign-in.
        assertEquals(profile, graph.accountRepository.state.value)
        assertEquals(user.uid, graph.accountRepository.activeId.value)
    }

    @Test
    fun blockedAccountIsSignedOutWithItsEventAndItsLocalDataDropped() = runBlocking {
        val user = graph.firebaseAuth.createUserWithEmailAndPassword("blocked@example.com", "secret1").await().user!!
        // BackendStandIn reports this address as blocked from its first check.
        assertEquals(UserStatus.BLOCKED, graph.authRepository.check(user).status)
        // A cached profile is saved first so the test can see that the wipe removes it.
        graph.lastKnown.save(ProfileLoaded(user.uid, user.email, null, null, null, UserStatus.ACTIVE, "user"))

        // Any call a blocked account makes is refused with its status.
        val refused = runCatching { graph.accountService.updateProfile(UpdateProfileRequestDto(displayName = "B")) }
        assertEquals(403, (refused.exceptionOrNull() as HttpException).code())

        // Sign-out and the wipe run after the refused call returns, so each one is polled for.
        graph.waitFor { graph.firebaseAuth.currentUser == null }
        graph.waitFor { graph.authRepository.userFlow.value is SignedOut }
        graph.waitFor { graph.lastKnown.load() == null }
        assertEquals(SignedOut, graph.accountRepository.state.value)
        graph.waitFor { graph.accountRepository.activeId.value == null }
    }
}
