// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (firebase-auth is not
// served): wrong password, malformed e-mail or credential, weak password.
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String message) {
        super(errorCode, message);
    }
}
