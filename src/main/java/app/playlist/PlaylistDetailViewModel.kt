package app.playlist

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.impl.CacheManager
import app.download.impl.DownloadPolicy
import app.shared.SignInEmailCoroutine
import com.veldevex.tube.data.playlist.PlaylistDetailRepository
import com.veldevex.tube.data.playlist.PlaylistHeader
import com.veldevex.tube.data.source.AvailabilityCheckType
import com.veldevex.tube.data.source.ContentService
import cc.z1
import java.util.concurrent.CancellationException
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
    private val contentService: ContentService,
    val playlistId: String,
    val title: String?,
    private val downloadPolicy: DownloadPolicy,
    private val allowDownload: Boolean
) : ViewModel() {

    private val _headerState = MutableStateFlow<PlaylistUiState>(PlaylistUiState.LoadingState)
    val headerState: StateFlow<PlaylistUiState> = _headerState.asStateFlow()

    private val _itemsState = MutableStateFlow<AppendUiState>(AppendUiState.AppendIdle)
    val itemsState: StateFlow<AppendUiState> = _itemsState.asStateFlow()

    private val _filterText = MutableStateFlow("")
    val filterText: StateFlow<String> = _filterText.asStateFlow()

    /**
     * Kept public and mutable so PlaylistDownloadPreparer can write download progress directly.
     */
    val _downloadState = MutableStateFlow(PlaylistDownloadState())
    val downloadState: StateFlow<PlaylistDownloadState> = _downloadState.asStateFlow()

    /**
     * Has no replay or buffer: emit waits for every current collector, and events emitted while
     * nobody collects are dropped.
     */
    val _events = MutableSharedFlow<PlaylistEvent>()
    val events: SharedFlow<PlaylistEvent> = _events.asSharedFlow()

    val loadState = PaginationState()

    @Volatile
    var channelIdCache = androidx.navigation.internal.a_2(24)

    init {
        viewModelScope.launch(block = androidx.room.k0(this, false, null))
        viewModelScope.launch(block = SignInEmailCoroutine(11, null, this))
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
        val current = _headerState.value
        // Update only if the header is still the same instance. A header reloaded in the meantime
        // keeps its own state and is not overwritten by this stale result.
        if (current is PlaylistUiState.Success && current.header === header) {
            _headerState.value = PlaylistUiState.Success(
                current.header.copy(channelId = resolvedId, isChannelApproved = true)
            )
        }
    }

    fun setFilterText(text: String) {
        _filterText.value = text
    }

    fun loadInitial() {
        // ContentUnavailableState is final, so no load is started after it.
        if (_headerState.value == PlaylistUiState.ContentUnavailableState) return

        // Prevents a second concurrent initial load.
        if (loadState.isInitialLoading) {
            Log.d("PlaylistDetailVM", "Skipping loadInitial - already loading")
            return
        }

        viewModelScope.launch(block = PlaylistDetailBlock(this, null, 0))
    }

    private var loadJob: z1? = null

    companion object {
        /**
         * A canonical channel id is "UC" followed by exactly 22 letters, digits, "_" or "-".
         */
        private val CHANNEL_ID_PATTERN = "^UC[A-Za-z0-9_-]{22}$".toRegex()
    }
}
