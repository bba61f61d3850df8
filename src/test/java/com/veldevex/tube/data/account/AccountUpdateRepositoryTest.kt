/*
 * Checks AccountUpdateRepository.updateProfile against a BackendGraph. A new account starts as
 * pending_profile, and an under-age birth date maps to AgeIneligible while a malformed phone maps
 * to ValidationFailed. A valid profile turns the account active and returns the same account the
 * backend then serves, and a closed server gives NetworkError.
 */
package com.veldevex.tube.data.account

import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import com.veldevex.tube.data.source.BackendGraph
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountUpdateRepositoryTest {

    private val graph = BackendGraph()

    @After
    fun stop() = graph.close()

    @Test
    fun theProfileIsStoredAndRefusalsAreTold() = runBlocking {
        graph.signIn("profile@example.com")
        val repository = AccountUpdateRepository(graph.api())
        assertEquals("pending_profile", graph.api<AccountService>().getAccount().status)

        // Twelve years before today keeps the date under the age limit whatever day the test runs.
        val tooYoung = LocalDate.now().minusYears(12).toString()
        assertEquals(ProfileUpdateResult.AgeIneligible, repository.updateProfile(UpdateProfileRequestDto("Ann", tooYoung)))
        // ValidationFailed carries details, so only its type is checked.
        assertTrue(repository.updateProfile(UpdateProfileRequestDto(phone = "0612")) is ProfileUpdateResult.ValidationFailed)

        val saved = repository.updateProfile(UpdateProfileRequestDto("Ann", "1990-05-01", "+31612345678"))
        val account = (saved as ProfileUpdateResult.Success).response
        assertEquals("active", account.status)
        // The saved response equals a fresh read, so it reflects what the backend stored.
        assertEquals(account, graph.api<AccountService>().getAccount())

        // With the server closed the request fails at the connection, which updateProfile reports
        // as NetworkError instead of throwing.
        graph.server.close()
        assertTrue(repository.updateProfile(UpdateProfileRequestDto(phone = "+31612345678")) is ProfileUpdateResult.NetworkError)
    }
}
