package com.veldevex.tube.data.youtube

import android.content.Intent
import com.google.android.gms.auth.api.identity.AuthorizationResult

/** Read access to the user's YouTube account, for the import. */
interface YouTubeAuthManager {

    /** Asks for access; the result holds a token, or the consent screen to show first. */
    suspend fun authorize(): AuthorizationResult

    /** The answer of the consent screen that [authorize] asked for. */
    suspend fun authorizeFromConsentResult(data: Intent?): AuthorizationResult
}
