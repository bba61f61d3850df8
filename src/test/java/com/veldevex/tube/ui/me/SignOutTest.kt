package com.veldevex.tube.ui.me

import app.auth.AccountRepositoryImpl
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.auth.AuthFlow
import com.veldevex.tube.ui.shellHost
import com.veldevex.tube.ui.toShell
import com.veldevex.tube.ui.waitForScreen
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each way out of the account ends on the sign-in screen, signed out (from Me's menu: AccountSyncTest). */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {

    @Test
    fun signingOutFromSettingsEndsOnSignIn() = runBlocking {
        AuthFlow().use { flow ->
            val shell = flow.toShell()
            // The account card shows the loaded account, as the app loads it when it starts signed in.
            (flow.graph.accountRepository.get() as AccountRepositoryImpl).refresh()
            shell.navigate(R.id.settingsFragment)
            flow.waitForScreen(shell, R.id.settingsFragment, R.id.signOutItem)
            flow.tap(R.id.signOutItem)
            flow.endsOnSignIn()
        }
    }

    @Test
    fun deletingTheAccountFromProfileEndsOnSignIn() = runBlocking {
        AuthFlow().use { flow ->
            // A member of the seed: the admin, the last one, may not leave.
            flow.firebaseAuth.createUserWithEmailAndPassword("plain-member@example.com", "secret1").await()
            flow.start().waitFor { flow.destination == R.id.mainShellFragment }
            val shell = flow.shellHost.navController
            flow.tap(R.id.meFragment)
            flow.waitForScreen(shell, R.id.meFragment, R.id.meToolbar)
            flow.chooseMenu(R.id.meToolbar, R.id.action_profile)
            flow.waitForScreen(shell, R.id.profileFragment, R.id.deleteAccountRow)
            flow.tap(R.id.deleteAccountRow)
            flow.confirm()
            flow.endsOnSignIn()
        }
    }

    private fun AuthFlow.endsOnSignIn() {
        waitFor { destination == R.id.signInFragment }
        assertNull(firebaseAuth.currentUser)
        assertNull(activity.getNavController().previousBackStackEntry)
    }
}
