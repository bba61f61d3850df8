package app.auth

/** Firebase sign-in state: [SignedIn] or [SignedOut]. */
sealed interface AuthState

/** No Firebase user; as an account state, no account is loaded. */
data object SignedOut : AuthState, UserState
