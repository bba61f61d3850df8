// Stand-in for Firebase Auth (firebase-auth is not served): a plain sign-in service for this
// process. Accounts (e-mail/password, Google, other OAuth providers) live in memory; every task
// completes at once. Id tokens are unsigned JWTs (header {"alg":"none"}, empty signature) whose
// payload carries sub/user_id, email, email_verified, name, iat, exp and
// firebase.sign_in_provider; the backend stand-in decodes the payload and checks nothing else.
// Mail is not sent: action e-mails land in [outbox], and applyActionCode plays the user opening
// the link. [providerAccounts] plays each OAuth provider's own sign-in page.
package com.google.firebase.auth;

import android.app.Activity;
import android.util.Base64;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * In this stub every task is already complete when returned, and accounts and the signed-in user
 * live only in memory, unlike Firebase Auth, which calls its servers and keeps the signed-in user
 * across app restarts.
 */
public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** An action e-mail the service sent: VERIFY_EMAIL, PASSWORD_RESET or VERIFY_AND_CHANGE_EMAIL. */
    public static final class ActionEmail {
        public final String email;
        public final String requestType;
        public final String oobCode;
        final String uid;

        ActionEmail(String email, String requestType, String oobCode, String uid) {
            this.email = email;
            this.requestType = requestType;
            this.oobCode = oobCode;
            this.uid = uid;
        }
    }

    static final class Account {
        final String uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        String email;
        String password;
        String displayName;
        boolean emailVerified;
        final List<String> providers = new ArrayList<>();
    }

    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** The users' mailboxes: every action e-mail sent, oldest first. */
    public final List<ActionEmail> outbox = new CopyOnWriteArrayList<>();

    /** Each OAuth provider's sign-in page: provider id → e-mail of the account the user signs in with. */
    public final Map<String, String> providerAccounts = new ConcurrentHashMap<>();

    private final Map<String, Account> accounts = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile FirebaseUser currentUser;

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        Account account;
        synchronized (this) {
            if (!isEmail(email)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_INVALID_EMAIL", "The email address is badly formatted."));
            }
            if (password == null || password.length() < 6) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                        "ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]"));
            }
            if (accounts.containsKey(key(email))) {
                return Tasks.forException(new FirebaseAuthException(
                        "ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account."));
            }
            account = new Account();
            account.email = email;
            account.password = password;
            account.providers.add(EmailAuthProvider.PROVIDER_ID);
            accounts.put(key(email), account);
        }
        return Tasks.forResult(signIn(account, EmailAuthProvider.PROVIDER_ID));
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        try {
            Account account;
            synchronized (this) {
                account = accounts.get(key(email));
                if (account == null) {
                    throw new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                            "There is no user record corresponding to this identifier. The user may have been deleted.");
                }
                checkPassword(account, password);
            }
            return Tasks.forResult(signIn(account, EmailAuthProvider.PROVIDER_ID));
        } catch (FirebaseAuthException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Only the id token's payload is read here: its signature and expiry go unchecked, unlike
     * Firebase, which verifies the provider's credential on its servers before signing in.
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        JSONObject claims = decodePayload(credential.idToken);
        String email = claims == null ? null : claims.optString("email", null);
        if (email == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_CREDENTIAL", "The supplied auth credential is malformed or has expired."));
        }
        return Tasks.forResult(signInFederated(credential.provider, email, claims.optString("name", null)));
    }

    /**
     * The activity is ignored and no sign-in page opens: the e-mail set in providerAccounts for
     * this provider id plays the user's choice, and none plays a cancel, unlike Firebase, which
     * shows the provider's page in a browser tab.
     */
    public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
        String email = providerAccounts.get(provider.getProviderId());
        if (email == null) {
            return Tasks.forException(new FirebaseAuthException(
                    "ERROR_WEB_CONTEXT_CANCELED", "The web operation was canceled by the user."));
        }
        return Tasks.forResult(signInFederated(provider.getProviderId(), email, null));
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        Account account;
        synchronized (this) {
            account = accounts.get(key(email));
        }
        if (account == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        sendActionEmail(account, account.email, "PASSWORD_RESET");
        return Tasks.forResult(null);
    }

    /** Applies the code from a verification e-mail, as opening its link does. */
    public Task<Void> applyActionCode(String code) {
        synchronized (this) {
            for (ActionEmail mail : outbox) {
                if (!mail.oobCode.equals(code) || mail.requestType.equals("PASSWORD_RESET")) continue;
                Account account = null;
                for (Account a : accounts.values()) if (a.uid.equals(mail.uid)) account = a;
                if (account == null) break;
                outbox.remove(mail);
                accounts.remove(key(account.email));
                account.email = mail.email;
                account.emailVerified = true;
                accounts.put(key(account.email), account);
                return Tasks.forResult(null);
            }
        }
        return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_ACTION_CODE",
                "The out of band code is invalid. This can happen if the code is malformed, expired, or has already been used."));
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private AuthResult signInFederated(String providerId, String email, String displayName) {
        Account account;
        synchronized (this) {
            account = accounts.get(key(email));
            if (account == null) {
                account = new Account();
                account.email = email;
                account.displayName = displayName;
                accounts.put(key(email), account);
            }
            if (!account.providers.contains(providerId)) account.providers.add(providerId);
            // The provider vouches for the address.
            account.emailVerified = true;
        }
        return signIn(account, providerId);
    }

    private AuthResult signIn(Account account, String providerId) {
        FirebaseUser user = new FirebaseUser(this, account, providerId);
        currentUser = user;
        notifyListeners();
        return () -> user;
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
    }

    synchronized void link(Account account, AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.provider)) account.password = credential.password;
        if (!account.providers.contains(credential.provider)) account.providers.add(credential.provider);
    }

    void checkPassword(Account account, String password) throws FirebaseAuthException {
        if (account.password == null || !account.password.equals(password)) {
            throw new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password.");
        }
    }

    void sendActionEmail(Account account, String toEmail, String requestType) {
        outbox.add(new ActionEmail(toEmail, requestType, UUID.randomUUID().toString(), account.uid));
    }

    /**
     * Tokens here are unsigned (alg none) and built afresh on every call, whatever forceRefresh
     * says, unlike Firebase, whose id tokens are signed by Google and reused until close to
     * expiry.
     */
    synchronized String idToken(FirebaseUser user) {
        Account account = user.account;
        long now = System.currentTimeMillis() / 1000;
        try {
            JSONObject payload = new JSONObject()
                    .put("iss", "firebase-auth-stand-in")
                    .put("sub", account.uid)
                    .put("user_id", account.uid)
                    .put("email", account.email)
                    .put("email_verified", account.emailVerified)
                    .put("name", account.displayName)
                    .put("iat", now)
                    .put("exp", now + 3600)
                    .put("firebase", new JSONObject().put("sign_in_provider", user.signInProvider));
            return base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + base64(payload.toString()) + ".";
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private static JSONObject decodePayload(String jwt) {
        String[] parts = jwt == null ? new String[0] : jwt.split("\\.");
        if (parts.length < 2) return null;
        try {
            return new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
        } catch (IllegalArgumentException | JSONException e) {
            return null;
        }
    }
}
