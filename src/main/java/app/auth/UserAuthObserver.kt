/*
 * Maps the current Firebase user into the repository's userState: SignedIn with the user and uid
 * when present, otherwise SignedOut.
 */
package app.auth

import com.google.firebase.auth.FirebaseAuth

class UserAuthObserver(
    private val viewModel: AuthRepository,
) {
    fun onAuthStateChanged(auth: FirebaseAuth) {
        val currentUser = auth.currentUser
        viewModel.userState.value = if (currentUser != null) {
            SignedIn(currentUser, currentUser.uid)
        } else {
            SignedOut
        }
    }
}
