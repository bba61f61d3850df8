package app.auth

import b7.a_2
import kotlinx.coroutines.sync.withLock
import t9.m_2
import u9.d_2

// Returns the cached token if it already differs from the given one; otherwise forces a refresh.
internal suspend fun FirebaseAuthInterceptor.tokenValidation(expectedUser: d_2, expectedUid: String): String? {
    return FirebaseAuthInterceptor.lock.withLock {
        val currentUser = auth.f
        // Null when the current user's identity no longer matches expectedUser; nothing is fetched
        // then.
        if (currentUser?.b.a != expectedUser.b.a) {
            return@withLock null
        }

        val forceRefresh = false
        val tokenValidationJob = expectedUser.getIdToken(forceRefresh)
        val beforeToken = a_2.b(tokenValidationJob) as m_2
        val beforeUid = beforeToken.a
        if (beforeUid != null && beforeUid != expectedUid) {
            return@withLock beforeUid
        }

        // Reached only if the first value is null or equal to expectedUid.
        val forceRebuild = true
        val refreshedTask = expectedUser.getIdToken(forceRebuild)
        val result = (a_2.b(refreshedTask)) as m_2
        result.a
    }
}
