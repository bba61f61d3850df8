/*
 * Wraps FirebaseAuth. It mirrors the current user into a state flow, offers suspend sign-in,
 * registration and password-reset calls that report failure through Result, and publishes session
 * events on a shared flow. The init block seeds userState from currentUser and then attaches a
 * listener that rewrites it on every auth change. signOut emits SessionSignedOut before asking
 * Firebase to sign out. check reaches the backend through the accountService factory.
 */
package app.auth

import android.app.Activity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.OAuthProvider
import com.veldevex.tube.data.account.AccountService
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

class AuthRepository(
    private val firebaseAuth: FirebaseAuth,
    private val accountService: () -> AccountService,
) {

    /**
     * Declared without an initializer so the init block can seed it from currentUser before the
     * listener starts writing to it.
     */
    val userState: MutableStateFlow<AuthState>

    init {
        val u = firebaseAuth.currentUser
        userState = MutableStateFlow(if (u != null) SignedIn(u, u.uid) else SignedOut)
        // Maps each auth change the same way as the seed: a non-null currentUser becomes SignedIn
        // with its uid, and null becomes SignedOut.
        val listener = FirebaseAuth.AuthStateListener { auth ->
            val user = auth.currentUser
            userState.value = if (user != null) SignedIn(user, user.uid) else SignedOut
        }
        firebaseAuth.addAuthStateListener(listener)
    }

    /**
     * Must stay below the init block, because property initializers and init run in declaration
     * order and userState is assigned only in init.
     */
    val userFlow: StateFlow<AuthState> = userState.asStateFlow()

    // Session events; only the newest one is buffered when no collector keeps up.
    val events = MutableSharedFlow<SessionEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Collectors get a read-only view.
     */
    val userFlowSource: SharedFlow<SessionEvent> = events
        .asSharedFlow()

    suspend fun sendPasswordResetEmail(email: String): Result<Unit> = runCatching {
        firebaseAuth.sendPasswordResetEmail(email).await()
        Unit
    }

    /**
     * runCatching turns a failed Firebase task and a missing user into Result.failure. The three
     * sign-in and registration methods below follow the same pattern.
     */
    suspend fun triggerGoogleSignIn(credential: AuthCredential): Result<FirebaseUser> = runCatching {
        firebaseAuth.signInWithCredential(credential).await().user
            ?: error("Firebase returned a successful AuthResult with no user — should not happen")
    }

    suspend fun triggerProviderSignIn(activity: Activity, provider: OAuthProvider): Result<FirebaseUser> = runCatching {
        firebaseAuth.startActivityForSignInWithProvider(activity, provider).await().user
            ?: error("Firebase returned a successful AuthResult with no user — should not happen")
    }

    suspend fun triggerEmailPasswordSignIn(email: String, password: String): Result<FirebaseUser> = runCatching {
        firebaseAuth.signInWithEmailAndPassword(email, password).await().user
            ?: error("Firebase returned a successful AuthResult with no user — should not happen")
    }

    suspend fun triggerEmailPasswordRegister(email: String, password: String): Result<FirebaseUser> = runCatching {
        firebaseAuth.createUserWithEmailAndPassword(email, password).await().user
            ?: error("Firebase returned a successful AuthResult with no user — should not happen")
    }

    /**
     * Asks the backend for the signed-in account and its status. Throws when there is no user or
     * the call fails.
     */
    suspend fun check(user: FirebaseUser?): ProfileLoaded {
        // Throws IllegalStateException before any backend call when user is null.
        checkNotNull(user) { "No signed-in user" }
        // The factory is invoked on each check, so the service is resolved when the check runs,
        // not when the repository is built.
        return accountService().getAccount().toProfileLoaded()
    }

    suspend fun signOut() {
        // With one extra buffer slot and DROP_OLDEST, tryEmit never suspends and always succeeds,
        // so the event is published before Firebase signs out.
        events.tryEmit(SessionSignedOut)
        firebaseAuth.signOut()
    }
}
