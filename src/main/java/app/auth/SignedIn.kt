package app.auth

import com.google.firebase.auth.FirebaseUser

/** A signed-in Firebase user together with its uid. */
data class SignedIn(val user: FirebaseUser, val uid: String) : AuthState
