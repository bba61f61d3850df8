/*
 * Reloads the user's profile, throwing TimeoutCancellationException after 3000 ms.
 */
package app.auth

import kotlinx.coroutines.withTimeout
import com.google.firebase.auth.FirebaseUser

 private suspend fun delayedUserRefresh(user: FirebaseUser) = withTimeout(3000) { user.reload() }
