/*
 * Runs one import for the view model: restarts the progress observer in the given scope, shows a
 * resolving state with zero counts, awaits the repository import, then writes the summary or an
 * error, stopping the observer on every exit path.
 */
package app.importflow

import com.veldevex.tube.data.importflow.ImportProgress
import com.veldevex.tube.data.youtube.ImportCandidate

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Imports the given candidates and publishes progress, the summary or an error to the view model's state.
 */
class ImportCoroutine(
    val viewModel: ImportViewModel,
    val candidates: ArrayList<ImportCandidate>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state
        viewModel.progressJob?.cancel()
        viewModel.progressJob = scope.launch { viewModel.observeProgress() }
        state.value = Importing(ImportProgress(ImportProgress.Phase.RESOLVING, 0, 0))
        try {
            val summary = viewModel.repository.import(candidates)
            viewModel.progressJob?.cancel()
            viewModel.progressJob = null
            state.value = Done(summary)
        } catch (e: Exception) {
            viewModel.progressJob?.cancel()
            viewModel.progressJob = null
            // Coroutine cancellation on the JVM uses this exception type, so it is rethrown rather
            // than shown to the user as an import error.
            if (e is CancellationException) {
                throw e
            }
            state.value = Error(e.message ?: "Import failed", true)
        }
    }
}
