// Stand-in for Firebase Auth's GoogleAuthProvider (firebase-auth is not served): wraps the id
// token that Google sign-in returned.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, null, null, idToken);
    }
}
