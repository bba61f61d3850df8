package app.auth

import com.google.firebase.auth.FirebaseAuth
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns the backend's 403 answers for a deleted or blocked account (body `{"status": "deleted"}`
 * or `{"status": "blocked"}`) into a session event, while a user is signed in.
 */
class AccountStatusInterceptor(
    private val firebaseAuth: FirebaseAuth,
    private val authRepository: AuthRepository,
    moshi: Moshi,
) : Interceptor {
    private val adapter = moshi.adapter<Map<String, Any?>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code != 403 || firebaseAuth.currentUser == null) return response
        val body = runCatching { adapter.fromJson(response.peekBody(4096).string()) }.getOrNull()
        val status = (body?.get("status") as? String)?.let { UserStatus.fromValue(it) }
        when (status) {
            UserStatus.DELETED -> authRepository.events.tryEmit(AccountDeleted)
            UserStatus.BLOCKED -> authRepository.events.tryEmit(AccountBlocked)
            else -> Unit
        }
        return response
    }
}
