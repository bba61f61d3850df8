// Stand-in for Google's authorization service behind play-services-auth's Identity entry point. The
// real client talks to Google Play services on the device, which this machine doesn't have (every
// call fails with ApiException 17, API not available); sign-in services are not rebuilt. It takes
// the place of the library's own Identity class, the one class of that AAR shadowed: the build
// compiles this source ahead of the android-libs jar, and the app's classes come before that jar
// on every classpath. The rest of play-services-auth (AuthorizationRequest, AuthorizationResult,
// Scope, Tasks) is the real library. Only getAuthorizationClient(Context) is here, as the app calls it.
//
// The first request for a scope the user hasn't granted answers with a consent PendingIntent (no
// screen stands behind it; a test plays the user by handing back a result). A consent result with
// data grants the scopes that were asked for, with an access token ("ya29.stand-in-..."), and later
// requests for granted scopes get the token at once. No data (the user backed out) is a cancel.
// Grants last as long as the application does. The backend stand-in's YouTube Data API
// (/youtube/v3/) takes any bearer token.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public final class Identity {

    /** Per application: the token it was given and the scopes granted with it, and what waits for consent. */
    private static final Map<Context, Grants> GRANTS = new WeakHashMap<>();

    private static final class Grants {
        final String token = "ya29.stand-in-" + UUID.randomUUID();
        final List<String> scopes = new ArrayList<>();
        final List<String> pending = new ArrayList<>();
    }

    private Identity() {}

    public static AuthorizationClient getAuthorizationClient(Context context) {
        Context app = context.getApplicationContext();
        synchronized (GRANTS) {
            Grants grants = GRANTS.get(app);
            if (grants == null) GRANTS.put(app, grants = new Grants());
            return new Client(app, grants);
        }
    }

    private static final class Client implements AuthorizationClient {
        private final Context context;
        private final Grants grants;

        Client(Context context, Grants grants) {
            this.context = context;
            this.grants = grants;
        }

        @Override
        public Task<AuthorizationResult> authorize(AuthorizationRequest request) {
            List<String> asked = new ArrayList<>();
            for (Scope scope : request.getRequestedScopes()) asked.add(scope.getScopeUri());
            synchronized (grants) {
                if (grants.scopes.containsAll(asked)) {
                    return Tasks.forResult(new AuthorizationResult(null, grants.token, null, new ArrayList<>(grants.scopes), null, null));
                }
                grants.pending.clear();
                grants.pending.addAll(asked);
            }
            Intent consent = new Intent("stubs.identity.CONSENT").setPackage(context.getPackageName());
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, consent, PendingIntent.FLAG_IMMUTABLE);
            return Tasks.forResult(new AuthorizationResult(null, null, null, new ArrayList<>(), null, pendingIntent));
        }

        @Override
        public AuthorizationResult getAuthorizationResultFromIntent(Intent data) throws ApiException {
            if (data == null) throw new ApiException(Status.RESULT_CANCELED);
            synchronized (grants) {
                for (String scope : grants.pending) if (!grants.scopes.contains(scope)) grants.scopes.add(scope);
                grants.pending.clear();
                return new AuthorizationResult(null, grants.token, null, new ArrayList<>(grants.scopes), null, null);
            }
        }

        /** Part of the interface; the app never asks for it. */
        @Override
        @SuppressWarnings("rawtypes")
        public ApiKey getApiKey() {
            throw new UnsupportedOperationException("No Google Play services API key in the stand-in");
        }
    }
}
