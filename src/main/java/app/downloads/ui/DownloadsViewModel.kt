package app.downloads.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.impl.CacheManager
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DownloadsViewModel(private val repository: CacheManager) : ViewModel() {
    /**
     * Starts as an empty list and stops collecting upstream while nothing observes the state.
     */
    val uiState = repository.downloads.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        emptyList())
}
