/*
 * Obtains read-only YouTube access through the Play services Identity authorization client.
 * authorize requests the single youtube.readonly scope and suspends on the returned Task. When the
 * result asks for consent, the caller shows that screen and passes its result Intent to
 * authorizeFromConsentResult, which reads the outcome out of that Intent.
 */
package com.veldevex.tube.data.youtube

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import kotlinx.coroutines.tasks.await

/** Asks Google for read-only access to the user's YouTube data. */
class GoogleYouTubeAuthManager(private val context: Context) : YouTubeAuthManager {

    /**
     * await suspends until the Task completes and rethrows its failure as an exception.
     */
    override suspend fun authorize(): AuthorizationResult =
        Identity.getAuthorizationClient(context).authorize(
            AuthorizationRequest.builder().setRequestedScopes(listOf(Scope(YOUTUBE_READONLY))).build(),
        ).await()

    /**
     * This call returns directly and does not await a Task.
     */
    override suspend fun authorizeFromConsentResult(data: Intent?): AuthorizationResult =
        Identity.getAuthorizationClient(context).getAuthorizationResultFromIntent(data)

    private companion object {
        const val YOUTUBE_READONLY = "https://www.googleapis.com/auth/youtube.readonly"
    }
}
