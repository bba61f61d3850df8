/*
 * Holds the My Submissions screen state as a StateFlow that starts at Loading, and exposes one-off
 * events through a buffered channel. Construction calls reload, which launches a SubmissionsLoader
 * in viewModelScope with this instance.
 */
package app.approvals.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clicks.SubmissionsLoader
import com.veldevex.tube.data.approvals.MySubmissionsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Drives the "My Submissions" screen.
 *
 * Loads the submission list on init and on [reload].
 */
public class MySubmissionsViewModel(
    val repository: MySubmissionsRepository) : ViewModel() {

    private var reloadJob: Job? = null
    internal val _submissions = MutableStateFlow<UiState>(UiState.Loading)

    public val submissions: StateFlow<UiState> = _submissions

    /**
     * With receiveAsFlow, each event goes to a single collector once. Sends don't suspend until
     * the buffer is full.
     */
    val events = Channel<SubmissionEvent>(Channel.BUFFERED)
    public val submissionFlow: Flow<SubmissionEvent> = events.receiveAsFlow()

    init {
        reload()
    }

    /** Reloads the submissions, cancelling any in-flight load. */
    public fun reload() {
        // Cancelling first stops an older load from finishing after a newer one.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch(block = SubmissionsLoader(6, this))
    }

}
