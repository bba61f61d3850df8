/*
 * Applies results from three picker dialogs, with the branch chosen by the kind given at
 * construction and the request key ignored. Kind 0 switches the audio language, kind 1 turns
 * subtitles on for a language or off, and any other kind enqueues a download of the current item.
 * Each branch reads keys from the result bundle and then updates the view model's mutable UI
 * state, emits events, or starts background work through it.
 */
package app.player2

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import app.download.impl.DownloadRequest
import com.veldevex.tube.data.extractor.AudioTrackSource
import com.veldevex.tube.data.extractor.availableAudioLanguages
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.MainActivity
import com.veldevex.tube.ui.player.PlayerFragment
import kotlinx.coroutines.launch

/**
 * FragmentResult listener.
 * Handles audio track selection, subtitle selection, and download format selection.
 */
internal class PlayerResultListener(
    private val fragment: PlayerFragment,
    private val kind: Int
) : FragmentResultListener {
    override fun onFragmentResult(
        requestKey: String,
        result: Bundle
    ) {
        when (kind) {
            0 -> {
                // A missing language or a stream that is not ready ends the handler without any
                // change. The language must also match one of the audio groups offered by the
                // resolved streams.
                val lang = result.getString("selected_language") ?: return
                val currentState = fragment.viewModel.uiState.value.streamState
                if (currentState !is PlaybackReadyState) return
                val available = availableAudioLanguages(currentState.selection.resolved)
                val selectedGroup = available.find { it.language == lang } ?: return
                val viewModel = fragment.viewModel
                val track = selectedGroup.representative
                // Web dub tracks are handled separately by the view model
                if (track.source == AudioTrackSource.WEB_DUB) {
                    viewModel.selectWebDubTrack(track)
                    return
                }
                // Picking a regular track discards any web dub choice that is still pending.
                viewModel.pendingWebDubTrack = null
                viewModel.pendingWebDubSelection = null
                // State is read again from the mutable flow, and both registrations for the stream
                // are cleared before the selection is replaced.
                val readyState = viewModel.mutableUiState.value.streamState as? PlaybackReadyState ?: return
                viewModel.streamRegistry.unregisterBoth(readyState.streamId)
                val selection = readyState.selection.copy(audio = track)
                Log.d(
                    "PlayerViewModel",
                    "selectAudioTrack: streamId=${readyState.streamId} lang=${track.language} trackName=${track.trackName}"
                )
                // UI state takes the new selection at once, while the audio swap is prepared
                // afterwards on the IO dispatcher.
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                    streamState = PlaybackReadyState(readyState.streamId, selection)
                )
                viewModel.viewModelScope.launch(viewModel.ioDispatcher) {
                    viewModel.prepareAudioSwap(readyState, selection)
                }
            }
            1 -> {
                // A null code disables the text track type. Any other code enables text with that
                // code as the preferred language.
                val code = result.getString("selected_language_code")
                val player = fragment.player
                if (player != null) {
                    val params = if (code != null) {
                        player.trackSelectionParameters
                            .buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                            .setPreferredTextLanguage(code)
                            .build()
                    } else {
                        player.trackSelectionParameters
                            .buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                            .build()
                    }
                    player.trackSelectionParameters = params
                }
                // The subtitle kept in state is looked up by code among the available subtitles.
                // With no code or no match it stays null and Off is reported.
                val selected = code?.let { fragment.viewModel.availableSubtitles().find { sub -> sub.languageCode == it } }
                val viewModel = fragment.viewModel
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(selectedSubtitle = selected)
                if (selected != null) {
                    viewModel.emitEvent(SubtitleChanged(selected.languageName))
                } else {
                    viewModel.emitEvent(SubtitleChanged("Off"))
                }
            }
            else -> {
                // Only -1 becomes a null quality; a missing key reads as 0 instead.
                val targetHeight = result.getInt("target_height").takeIf { it != -1 }
                val isAudioOnly = result.getBoolean("is_audio_only")
                (fragment.activity as? MainActivity)?.requestNotificationPermission()
                // Nothing is enqueued without a current item. The id joins the stream id and the
                // current time, for example abc_12345, so repeated downloads of one item get
                // distinct ids.
                fragment.viewModel.let { vm ->
                    vm.mutableUiState.value.currentItem?.let { item ->
                        val request = DownloadRequest(
                            id = "${item.streamId}_${System.currentTimeMillis()}",
                            title = item.title,
                            videoId = item.streamId,
                            isAudioOnly = isAudioOnly,
                            quality = targetHeight,
                            thumbnailUrl = item.thumbnailUrl
                        )
                        vm.downloadManager.enqueue(request)
                        Toast.makeText(fragment.requireContext(), R.string.download_started, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
