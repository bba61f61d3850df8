/*
 * Fetches a profile through the concrete AccountRepositoryImpl with one retry. A success returns
 * the profile. On failure it returns null when p0_2.t accepts the error, and otherwise loads the
 * fallback profile for the query.
 */
package app.ui

import androidx.room.p0_2
import app.auth.AccountRepository
import app.auth.AccountRepositoryImpl
import app.auth.ProfileLoaded

object FetchHelper {
  suspend fun fetchSafely(accountRepository: AccountRepository, query: String): ProfileLoaded? {
    val impl = accountRepository as AccountRepositoryImpl

    return impl.fetchProfile(retryCount = 1)
        .fold(
            onSuccess = { it },
            onFailure = { error ->
              if (p0_2.t(error)) {
                null
              } else {
                impl.loadProfileFallback(query)
              }
            },
        )
  }
}
