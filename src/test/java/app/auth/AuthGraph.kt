/*
 * Builds the sign-in, account and backend objects for one test, with BackendStandIn as the server
 * and Firebase Auth signed out. The objects are created in declaration order: the auth repository
 * reaches the account service through a lambda, and the Retrofit client's interceptors attach the
 * token and watch for account-status refusals. waitFor drives the main looper while async work
 * finishes. close stops the repository scope before closing the database and server.
 */
package app.auth

import android.os.Looper
import androidx.room.Room
import coil.ImageLoader
import com.google.firebase.auth.FirebaseAuth
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veldevex.tube.data.account.AccountService
import com.veldevex.tube.data.account.LocalAccountDataWiper
import com.veldevex.tube.data.local.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.BackendStandIn

/**
 * The account classes as app/di/SwitchingProvider2 builds them (ids 10–15, 30, 40–44), against
 * the backend stand-in and the Firebase Auth stand-in, signed out.
 */
class AuthGraph : AutoCloseable {
    val server = BackendStandIn().start()
    val context = RuntimeEnvironment.getApplication()
    /**
     * Signing out here makes each test start with no user left from an earlier one.
     */
    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance().also { it.signOut() }
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    val authRepository = AuthRepository(firebaseAuth) { accountService }
    /**
     * FirebaseAuthInterceptor is added first, then AccountStatusInterceptor, which is given the
     * auth repository and Moshi.
     */
    val accountService: AccountService = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(FirebaseAuthInterceptor(firebaseAuth))
                .addInterceptor(AccountStatusInterceptor(firebaseAuth, authRepository, moshi))
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(AccountService::class.java)
    /**
     * An in-memory database starts empty for each graph and is gone when closed.
     */
    val database: AppDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    val lastKnown = LastKnownAccountStore(context)
    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the repository's other
     * work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * The final lambda gives the repository the signed-in user's uid, or null when no one is
     * signed in.
     */
    val accountRepository = AccountRepositoryImpl(
        accountService, authRepository.userFlow, scope,
        LocalAccountDataWiper(context, database, ImageLoader(context), lastKnown), lastKnown, authRepository,
    ) { firebaseAuth.currentUser?.uid }

    /** Runs the main looper until [done] holds; network and Default-dispatcher work runs meanwhile. */
    fun waitFor(done: () -> Boolean) {
        // Polls every 10 ms for at most five seconds, idling the main looper each turn so work
        // posted to it runs.
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checking once more after the loop fails the test if the deadline passed first.
        assertTrue(done())
    }

    /**
     * The scope is joined before the database closes, so no coroutine writes to a closed database.
     */
    override fun close() {
        // A session being cleared finishes its wipe before the database closes.
        runBlocking { scope.coroutineContext.job.cancelAndJoin() }
        database.close()
        firebaseAuth.signOut()
        server.close()
    }
}
