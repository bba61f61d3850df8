/*
 * Startup step that can be invoked as a function, keyed by kind. Kind 0 returns the app's OkHttp
 * client. Other kinds push dirty sync data for the current account when its id is non-empty, then
 * launch an account refresh in the application scope.
 */
package app.di

import androidx.room.p0_2
import com.veldevex.tube.VeldeVexApplication
import kotlinx.coroutines.launch

class StartupTask(val app: VeldeVexApplication, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return app.okHttpClient
            else -> {
                val accountId = p0_2.g(app.accountRepository)
                if (accountId.length > 0) app.syncManager.pushDirtyAsync(accountId)
                // Kind 2 is not 1, so AccountRefreshJob takes its refresh branch instead of
                // waiting on the account state.
                app.applicationScope.launch { AccountRefreshJob(app, 2).run() }
                return Unit
            }
        }
    }
}
