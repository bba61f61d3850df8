/*
 * Exposes the repository's downloads as a StateFlow and forwards row actions to the repository
 * unchanged, apart from choosing between pause and resume.
 */
package app.downloads.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.impl.CacheManager
import app.download.impl.DownloadEntry
import app.download.impl.DownloadStatus
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DownloadsViewModel(private val repository: CacheManager) : ViewModel() {
    /**
     * Starts empty, so collectors show zero entries until the repository emits; with no stop
     * timeout, upstream collection stops as soon as the last subscriber leaves, e.g. when the view
     * drops below STARTED.
     */
    val uiState = repository.downloads.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        emptyList())

    /** Pauses a queued or running download; resumes any other. */
    fun pauseOrResume(entry: DownloadEntry) {
        if (entry.status == DownloadStatus.RUNNING || entry.status == DownloadStatus.QUEUED) {
            repository.pause(entry)
        } else {
            repository.resume(entry)
        }
    }

    fun cancel(entry: DownloadEntry) = repository.cancel(entry)

    fun retry(entry: DownloadEntry) = repository.retry(entry)

    fun remove(entry: DownloadEntry) = repository.remove(entry)

    fun delete(entry: DownloadEntry) = repository.delete(entry)

    fun markOpened(entry: DownloadEntry) = repository.markOpened(entry)
}
