// Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): what a sign-in
// provider hands to FirebaseAuth.signInWithCredential / FirebaseUser.reauthenticate.
package com.google.firebase.auth;

public class AuthCredential {
    final String provider;
    final String email;
    final String password;
    final String idToken;

    AuthCredential(String provider, String email, String password, String idToken) {
        this.provider = provider;
        this.email = email;
        this.password = password;
        this.idToken = idToken;
    }

    public String getProvider() {
        return provider;
    }
}
