/*
 * Account work for the app. Kind 1 suspends until the account state is first anything but
 * SignedOut and returns that state. Other kinds call refresh and return Unit.
 */
package app.di

import app.auth.AccountRepositoryImpl
import com.veldevex.tube.VeldeVexApplication
import kotlinx.coroutines.flow.first

class AccountRefreshJob(val app: VeldeVexApplication, val kind: Int) {
    suspend fun run(): Any {
        val repository = app.accountRepository as AccountRepositoryImpl
        if (kind == 1) return repository.state.first { PagingDebugLogger(0).matches(it) }
        repository.refresh()
        return Unit
    }
}
