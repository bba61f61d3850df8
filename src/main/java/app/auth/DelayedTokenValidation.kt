package app.auth

import kotlinx.coroutines.withTimeout
import u9.d_2

/**
 * Throws TimeoutCancellationException if validation, including waiting for the lock, exceeds five
 * seconds.
 */
private suspend fun FirebaseAuthInterceptor.delayedTokenValidation(
    user: d_2,
    uid: String
): String? = withTimeout(timeoutMillis = 5000) { tokenValidation(user, uid) }
