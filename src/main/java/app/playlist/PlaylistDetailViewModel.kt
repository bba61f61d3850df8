package app.playlist

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.impl.CacheManager
import app.download.impl.DownloadStatus
import com.veldevex.tube.data.model.api.models.DownloadPolicyDto
import com.veldevex.tube.data.playlist.PlaylistDetailRepository
import com.veldevex.tube.data.playlist.PlaylistHeader
import com.veldevex.tube.data.playlist.PlaylistItem
import com.veldevex.tube.data.source.AvailabilityCheckType
import com.veldevex.tube.data.source.ContentService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PlaylistDetailViewModel(
    val repository: PlaylistDetailRepository,
    private val downloadRepository: CacheManager,
    val contentService: ContentService,
    val playlistId: String,
    val title: String?,
    val downloadPolicy: DownloadPolicyDto,
    private val excluded: Boolean
) : ViewModel() {

    /** Written by the header load and by the items load when the playlist is unavailable. */
    val headerState = MutableStateFlow<HeaderUiState>(LoadingState)

    /** Written by the items load ([InitialItemsLoader]). */
    val itemsState = MutableStateFlow<AppendUiState<PlaylistItem>>(Idle)

    private val _filterText = MutableStateFlow("")
    val filterText: StateFlow<String> = _filterText.asStateFlow()

    /**
     * Kept public and mutable so PlaylistDownloadPreparer can write download progress directly.
     */
    val _downloadState = MutableStateFlow(PlaylistDownloadUiState())
    val downloadState: StateFlow<PlaylistDownloadUiState> = _downloadState.asStateFlow()

    /**
     * Has no replay or buffer: emit waits for every current collector, and events emitted while
     * nobody collects are dropped.
     */
    val _events = MutableSharedFlow<PlaylistEvent>()
    val events: SharedFlow<PlaylistEvent> = _events.asSharedFlow()

    val loadState = PaginationController()

    /** The header may come from the repository's cache; nothing here asks for a fresh one. */
    val useCache = true

    /** The running channel lookup of the header; a newer header load replaces it. */
    var channelJob: Job? = null

    init {
        viewModelScope.launch(block = androidx.room.k0(this, excluded))
        // Counts this playlist's download tasks ("playlistId|quality|videoId") and the finished ones.
        viewModelScope.launch {
            downloadRepository.downloads.collect { entries ->
                val tasks = entries.filter { it.request.id.startsWith("$playlistId|") }
                _downloadState.value = _downloadState.value.copy(
                    totalCount = tasks.size,
                    downloadedCount = tasks.count { it.status == DownloadStatus.COMPLETED },
                )
            }
        }
    }

    // Marks the header's channel as approved once its canonical id is found in the approved registry
    suspend fun verifyChannelApproval(header: PlaylistHeader, channelId: String?, channelReference: String) {
        val resolvedId: String
        try {
            // A channelId matching UC plus 22 id characters is used as-is. Anything else is
            // resolved from channelReference, and a null result leaves the header unchanged.
            resolvedId = if (channelId != null && CHANNEL_ID_PATTERN.matches(channelId)) {
                channelId
            } else {
                repository.resolveCanonicalChannelId(channelReference) ?: return
            }
            if (!contentService.isInApprovedRegistry(AvailabilityCheckType.CHANNEL, resolvedId)) {
                return
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return
        }
        val current = headerState.value
        // Update only if the header is still the same instance. A header reloaded in the meantime
        // keeps its own state and is not overwritten by this stale result.
        if (current is PlaylistSuccess && current.header === header) {
            headerState.value = PlaylistSuccess(
                current.header.copy(channelId = resolvedId, isChannelApproved = true)
            )
        }
    }

    fun setFilterText(text: String) {
        _filterText.value = text
    }

    fun loadInitial() {
        // ContentUnavailableState is final, so no load is started after it.
        if (headerState.value == ContentUnavailableState) return

        // Prevents a second concurrent initial load.
        if (loadState.isInitialLoading) {
            Log.d("PlaylistDetailVM", "Skipping loadInitial - already loading")
            return
        }

        viewModelScope.launch { InitialItemsLoader(0, this@PlaylistDetailViewModel).invoke() }
    }

    suspend fun onPlayAll() {
        _events.emit(ShowPlaylistEvent(false))
    }

    suspend fun onShuffle() {
        _events.emit(ShowPlaylistEvent(true))
    }

    /** Prepares the whole playlist for download as audio, or at the suggested video quality. */
    suspend fun onDownloadAudio(audioOnly: Boolean) {
        PlaylistDownloadPreparer(this, if (audioOnly) DownloadQuality.AUDIO_ONLY else DownloadQuality.QUALITY_360P).prepare()
    }

    companion object {
        /**
         * A canonical channel id is "UC" followed by exactly 22 letters, digits, "_" or "-".
         */
        private val CHANNEL_ID_PATTERN = "^UC[A-Za-z0-9_-]{22}$".toRegex()
    }
}
