package app.importflow

import androidx.lifecycle.ViewModel
import app.clicks.DispatchingSuspendLambda
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.veldevex.tube.data.importflow.YouTubeImportRepository
import com.veldevex.tube.data.youtube.YouTubeAuthManager
import com.veldevex.tube.data.youtube.YouTubeImportRemoteSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Drives the YouTube import: asks for access to the user's YouTube account, reads the
 * subscriptions, playlists and liked videos into a [Review], and imports the chosen ones.
 */
class ImportViewModel(
    val authManager: YouTubeAuthManager,
    val remoteSource: YouTubeImportRemoteSource,
    val repository: YouTubeImportRepository,
) : ViewModel() {

    /** Current step; [Idle] makes the screen ask for access. */
    val state = MutableStateFlow<ImportState>(Idle)

    /** The running import, so a second confirmation does not start another. */
    var importTask: Job? = null

    /** Copies the repository's progress into [state] while an import runs. */
    var progressJob: Job? = null

    /** Asks for access to the YouTube account and goes on with the answer. */
    suspend fun grantConsent() {
        DispatchingSuspendLambda(6, this).invoke(null)
    }

    /**
     * Goes on from an authorization answer: the consent screen when the user must still agree,
     * otherwise the candidates read with the granted token.
     */
    suspend fun handleResult(result: AuthorizationResult) {
        val consent = result.pendingIntent
        if (result.hasResolution() && consent != null) {
            state.value = NeedsConsent(consent)
            return
        }
        val token = result.accessToken
        if (token == null) {
            state.value = Error("YouTube access was not granted", true)
            return
        }
        state.value = ContentLoading
        state.value = try {
            Review(remoteSource.fetchCandidates(token), emptySet(), emptySet())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Error(e.message ?: "Could not read your YouTube account", true)
        }
    }

    /** Follows the import progress until cancelled. */
    suspend fun observeProgress() {
        repository.progress.collect(StateCollector(this, 1))
    }
}
