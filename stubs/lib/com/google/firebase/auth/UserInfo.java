// Stand-in for Firebase Auth's UserInfo (firebase-auth is not served): one provider linked to a
// user, as listed by FirebaseUser.getProviderData().
package com.google.firebase.auth;

public interface UserInfo {
    String getProviderId();
}
