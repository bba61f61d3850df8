/*
 * Fetches an ID token while holding the shared FirebaseAuthInterceptor.lock, so concurrent callers
 * run one at a time.
 */
package app.auth

import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

// Returns the cached token if it already differs from the given one; otherwise forces a refresh.
internal suspend fun FirebaseAuthInterceptor.tokenValidation(expectedUser: FirebaseUser, expectedUid: String): String? {
    return FirebaseAuthInterceptor.lock.withLock {
        val currentUser = auth.currentUser
        // Returns null when nobody is signed in or the signed-in user is not expectedUser.
        if (currentUser?.uid != expectedUser.uid) {
            return@withLock null
        }

        val forceRefresh = false
        val tokenValidationJob = expectedUser.getIdToken(forceRefresh)
        val beforeToken = tokenValidationJob.await()
        val beforeUid = beforeToken.token
        // A null token, or one equal to expectedUid, falls through to the forced refresh.
        if (beforeUid != null && beforeUid != expectedUid) {
            return@withLock beforeUid
        }

        // Passing true makes Firebase fetch a new token instead of the cached one.
        val forceRebuild = true
        val refreshedTask = expectedUser.getIdToken(forceRebuild)
        val result = refreshedTask.await()
        result.token
    }
}
