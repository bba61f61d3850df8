// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served): the signed-in account
// as this device last saw it; reload() refreshes it from the stand-in's account store.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {
    private final FirebaseAuth auth;
    final FirebaseAuth.Account account;
    final String signInProvider;
    private String email;
    private String displayName;
    private boolean emailVerified;
    private final List<UserInfo> providerData = new ArrayList<>();

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account, String signInProvider) {
        this.auth = auth;
        this.account = account;
        this.signInProvider = signInProvider;
        copyAccount();
    }

    private void copyAccount() {
        synchronized (auth) {
            email = account.email;
            displayName = account.displayName;
            emailVerified = account.emailVerified;
            providerData.clear();
            for (String providerId : account.providers) providerData.add(() -> providerId);
        }
    }

    public String getUid() {
        return account.uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public List<? extends UserInfo> getProviderData() {
        return new ArrayList<>(providerData);
    }

    public Task<Void> reload() {
        copyAccount();
        return Tasks.forResult(null);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(auth.idToken(this)));
    }

    public Task<Void> sendEmailVerification() {
        auth.sendActionEmail(account, account.email, "VERIFY_EMAIL");
        return Tasks.forResult(null);
    }

    /**
     * Only the password is compared, so a Google or other federated credential always fails with
     * ERROR_WRONG_PASSWORD here, unlike Firebase, which accepts a credential from any linked
     * provider.
     */
    public Task<Void> reauthenticate(AuthCredential credential) {
        try {
            auth.checkPassword(account, credential.password);
            return Tasks.forResult(null);
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /** Adds the credential's provider to this account; e-mail credentials set its password. */
    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)
                && (credential.password == null || credential.password.length() < 6)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        auth.link(account, credential);
        copyAccount();
        return Tasks.forResult(() -> this);
    }

    /** Sets this account's password (adding the password provider if it had none). */
    public Task<Void> updatePassword(String password) {
        // No recent sign-in is asked for here, unlike Firebase, which can refuse a password change
        // with a recent-login error.
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        auth.link(account, EmailAuthProvider.getCredential(account.email, password));
        copyAccount();
        return Tasks.forResult(null);
    }

    public Task<Void> verifyBeforeUpdateEmail(String newEmail) {
        if (!FirebaseAuth.isEmail(newEmail)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        auth.sendActionEmail(account, newEmail, "VERIFY_AND_CHANGE_EMAIL");
        return Tasks.forResult(null);
    }
}
