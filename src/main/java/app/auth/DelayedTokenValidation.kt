/*
 * Runs tokenValidation under a 5000 ms limit; withTimeout throws TimeoutCancellationException if
 * it runs longer.
 */
package app.auth

import kotlinx.coroutines.withTimeout
import com.google.firebase.auth.FirebaseUser

internal suspend fun FirebaseAuthInterceptor.delayedTokenValidation(
    user: FirebaseUser,
    uid: String
): String? = withTimeout(timeMillis = 5000) { tokenValidation(user, uid) }
