package app.auth

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ExecutionException

/**
 * Sends the signed-in user's Firebase ID token as a bearer token. A 401 refreshes the token once,
 * under [lock], and repeats the request with it.
 */
class FirebaseAuthInterceptor(val auth: FirebaseAuth) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val user = auth.currentUser ?: return chain.proceed(chain.request())
        val token = (try { Tasks.await(user.getIdToken(false)).token } catch (e: ExecutionException) { throw IOException(e) }) ?: return chain.proceed(chain.request())
        val response = chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        if (response.code != 401) return response
        val fresh = runBlocking { delayedTokenValidation(user, token) } ?: return response
        response.close()
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $fresh").build())
    }

    companion object {
        /** Lets one request at a time refresh the token. */
        val lock = Mutex()
    }
}
