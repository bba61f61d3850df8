// Stand-in for Firebase Auth's FirebaseAuthException (firebase-auth is not served); the error
// codes are Firebase's ("ERROR_USER_NOT_FOUND", "ERROR_EMAIL_ALREADY_IN_USE", ...).
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
