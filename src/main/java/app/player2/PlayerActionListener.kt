/*
 * Dispatches player screen clicks on a PlayerFragment by an integer action code fixed at
 * construction, so one listener class can serve many buttons. Each branch reads or writes fields
 * of the fragment and its view model. The branches cover fullscreen toggling, the quality and
 * audio-language dialogs, replay, stream refresh and retry, favorites, sharing and overlay
 * visibility. Fullscreen handling works with PlayerDelayedTask: it posts action 1 to release an
 * orientation lock and action 2 to show a deferred zoom hint. Codes without a branch fall through
 * to hiding the overlay.
 */
package app.player2

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.player3.AudioTrackDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.veldevex.tube.data.extractor.VideoTrack
import com.veldevex.tube.data.extractor.availableAudioLanguages
import com.veldevex.tube.play.R
import com.veldevex.tube.player.ExtractionRateLimiter
import com.veldevex.tube.player.OrientationPolicy
import com.veldevex.tube.ui.player.PlayerFragment
import kotlinx.coroutines.launch

public class PlayerActionListener(
    private val fragment: PlayerFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val f = fragment
        when (action) {
            0 -> f.findNavController().navigateUp()
            1 -> {
                val handler = f.handler
                f.isFullscreen = !f.isFullscreen
                // A pending delayed task is cancelled first, so the release of an earlier
                // orientation lock cannot fire in the middle of this toggle.
                f.hideControlsTask?.let { handler.removeCallbacks(it) }
                f.hideControlsTask = null

                val config = f.resources.configuration
                val wasLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                val honorsRequestedOrientation = OrientationPolicy.honorsRequestedOrientation(config)
                if (f.isFullscreen) {
                    f.suppressZoomHint = false
                    // landscapeRequested picks the target. False requests sensor landscape and
                    // records true as the lock target; true requests sensor portrait and records
                    // false.
                    val fallbackOrientation = f.landscapeRequested
                    val expectedOrientationLandscape = !fallbackOrientation
                    f.orientationLockActive = true
                    f.orientationLockTarget = expectedOrientationLandscape
                    f.requireActivity().requestedOrientation = if (fallbackOrientation) {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                    // When the device is already in the target orientation, or OrientationPolicy
                    // says requested orientations are ignored, no rotation will follow, so the
                    // lock is dropped at once instead of waiting.
                    if (expectedOrientationLandscape == wasLandscape || !honorsRequestedOrientation) {
                        f.orientationLockActive = false
                        f.orientationLockTarget = null
                    }
                } else {
                    // suppressZoomHint is raised only when fullscreen is left from landscape,
                    // where a rotation back to portrait follows.
                    if (wasLandscape) {
                        f.suppressZoomHint = true
                    }
                    f.orientationLockActive = true
                    f.orientationLockTarget = false
                    f.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    // Release the portrait lock later, waiting longer when the device is still in landscape
                    f.hideControlsTask?.let { handler.removeCallbacks(it) }
                    // The release task reuses the hideControlsTask slot, so the next toggle
                    // cancels it through the removal above. It waits 3000 ms from landscape and
                    // 500 ms otherwise, then returns the orientation to unspecified.
                    PlayerDelayedTask(f, 1).also {
                        f.hideControlsTask = it
                    }.let {
                        handler.postDelayed(it, if (wasLandscape) 3_000L else 500L)
                    }
                }
                if (f.isFullscreen) {
                    f.refreshPlayerControls()
                    // The flag is written before the Snackbar is made, so the hint is offered at
                    // most once per preference store, even when the binding is missing.
                    val prefs = f.requireContext().getSharedPreferences("player_prefs", Context.MODE_PRIVATE)
                    if (!prefs.getBoolean("fullscreen_zoom_hint_shown", false)) {
                        prefs.edit().putBoolean("fullscreen_zoom_hint_shown", true).apply()
                        f.binding?.root?.let { root ->
                            Snackbar.make(root, root.resources.getText(R.string.player_fullscreen_zoom_hint), Snackbar.LENGTH_SHORT).show()
                        }
                    }
                } else if (wasLandscape && honorsRequestedOrientation) {
                    // When fullscreen is left from landscape on a device that rotates, the
                    // controls refresh is deferred to task 2 after 3500 ms. That lands after the
                    // 3000 ms lock release, and the task acts only if pendingZoomHint is still
                    // set.
                    f.pendingZoomHint = true
                    f.zoomHintTask?.let {
                        f.binding?.root?.removeCallbacks(it)
                    }
                    PlayerDelayedTask(f, 2).also {
                        f.zoomHintTask = it
                    }.let {
                        f.binding?.root?.postDelayed(it, 3_500L)
                    }
                } else {
                    f.refreshPlayerControls()
                }
            }
            2 -> {
                val ready = f.viewModel.uiState.value.streamState
                val selection = f.viewModel.readyState()
                // Without showVideoOnly only one track is offered: the tallest muxed track, or the
                // tallest video-only track if there is no muxed one. A missing height counts as 0.
                val qualityOptions = selection
                    ?.selection
                    ?.let { sel ->
                        val tracks = if (f.showVideoOnly) {
                            sel.resolved.videoTracks
                        } else {
                            listOfNotNull(
                                sel.resolved.videoTracks.filter { !it.isVideoOnly }.maxByOrNull { it.height ?: 0 }
                                    ?: sel.resolved.videoTracks.filter { it.isVideoOnly }.maxByOrNull { it.height ?: 0 },
                            )
                        }
                        // Tracks lacking a height or a label are dropped, then each height keeps
                        // its highest-bitrate track. For example, 720p at 1500 and 2500 kbps plus
                        // 1080p at 4000 kbps give the options 1080p at 4000 and 720p at 2500.
                        tracks
                            .filter { it.height != null && it.qualityLabel != null }
                            .groupBy { it.height!! }
                            .mapValues { (_, group) ->
                                group.sortedWith(
                                    compareByDescending<VideoTrack> { it.bitrateKbps ?: 0 },
                                ).first()
                            }
                            .values
                            .mapNotNull { track ->
                                val q = track.qualityLabel
                                if (q != null) {
                                    QualityOption(
                                        label = q,
                                        track = track,
                                    )
                                } else {
                                    null
                                }
                            }
                            .sortedByDescending { it.track.height ?: 0 }
                    }
                    .orEmpty()
                if (qualityOptions.isNotEmpty()) {
                    // Labels keep the height order from above, highest first.
                    val labels = qualityOptions
                        .map { option ->
                            val track = option.track
                            // Width and height are appended only when both are known, giving
                            // labels such as "720p (1280x720)".
                            val width = track.width
                            val height = track.height
                            if (width != null && height != null) {
                                "${option.label} (${width}x${height})"
                            } else {
                                option.label
                            }
                        }
                        .toTypedArray()
                    val currentLabel = f.viewModel.readyState()?.selection?.video?.qualityLabel
                    // If no option matches the label now playing, indexOfFirst yields -1 and the
                    // dialog opens with nothing checked.
                    val selected = qualityOptions.indexOfFirst { it.label == currentLabel }
                    val dialogBuilder = MaterialAlertDialogBuilder(f.requireContext())
                    dialogBuilder.setTitle(R.string.player_quality_dialog_title)
                    // The index refers to qualityOptions, which has the same order as
                    // labels. The choice is passed on by label, not by track.
                    dialogBuilder.setSingleChoiceItems(labels, selected) { dialog, which ->
                        f.viewModel.selectQuality(qualityOptions[which].label)
                        dialog.dismiss()
                    }
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null).show()
                } else {
                    // An empty list while the stream state is ready means there is no usable
                    // track; any other state means playback is not resolved yet.
                    val msg = if (ready is PlaybackReadyState) {
                        R.string.player_quality_unavailable
                    } else {
                        R.string.player_video_not_ready
                    }
                    Toast.makeText(f.requireContext(), msg, Toast.LENGTH_LONG).show()
                }
            }
            3 -> {
                val vm = f.viewModel
                // Replays the view model's current item without starting it automatically; nothing
                // happens when there is no current item.
                vm.currentItem?.let { item ->
                    vm.playItem(item, autoPlay = false)
                }
            }
            4 -> {
                // Before a manual refresh, the pending refresh id is cleared and the stream's
                // synthetic DASH entries are unregistered. refreshStream returns false when the
                // rate limiter refuses the request, and that is reported by a toast.
                f.pendingRefreshStreamId = null
                f.viewModel.uiState.value.currentItem?.streamId?.let(f.syntheticDashMpdRegistry::unregisterBoth)
                if (!f.viewModel.refreshStream(ExtractionRateLimiter.RequestKind.MANUAL)) {
                    Toast.makeText(f.requireContext(), R.string.player_refresh_rate_limited, Toast.LENGTH_SHORT).show()
                }
            }
            5 -> {
                f.clearErrorState()
                val mutableUiState = f.viewModel.mutableUiState
                val recovery = mutableUiState.value.streamState
                // An exhausted recovery is turned back into a ready state with its last selection
                // before the refresh, so the stream leaves the exhausted state.
                if (recovery is RecoveryExhausted) {
                    mutableUiState.value = mutableUiState.value.copy(
                        streamState = PlaybackReadyState(recovery.streamId, recovery.selection),
                    )
                }
                f.pendingRefreshStreamId = null
                f.viewModel.uiState.value.currentItem?.streamId?.let(f.syntheticDashMpdRegistry::unregisterBoth)
                if (!f.viewModel.refreshStream(ExtractionRateLimiter.RequestKind.MANUAL)) {
                    Toast.makeText(f.requireContext(), R.string.player_refresh_rate_limited, Toast.LENGTH_SHORT).show()
                }
            }
            // Automatic refresh that also resumes playback once the stream is ready.
            6 -> f.viewModel.refresh(RefreshMode.AUTO, unpauseOnReady = true)
            7 -> openPlayerReportButton(f)
            8 -> {
                val uiState = f.viewModel.uiState.value
                // isFav is read before the toggle is launched on the I/O dispatcher, so the toast
                // names the change being made rather than the state afterwards.
                val isFav = uiState.isFavorite
                val vm = f.viewModel
                val currentItem = vm.mutableUiState.value.currentItem
                if (currentItem != null) {
                    vm.viewModelScope.launch(vm.ioDispatcher) {
                        vm.toggleFavorite(currentItem)
                    }
                }
                val msgRes = if (isFav) R.string.player_removed_from_favorites else R.string.player_added_to_favorites
                Toast.makeText(f.requireContext(), msgRes, Toast.LENGTH_SHORT).show()
            }
            9 -> {
                val currentItem = f.viewModel.uiState.value.currentItem
                if (currentItem != null) {
                    // Titles over 160 characters are cut to 157 characters plus three dots, which
                    // keeps the result at exactly 160.
                    val title = if (currentItem.title.length > 160) {
                        currentItem.title.take(157) + "..."
                    } else {
                        currentItem.title
                    }
                    val streamId = currentItem.streamId
                    val deepLink = "videoapp://video/${Uri.encode(streamId)}"
                    val httpsFallback = "https://app.sharehost.example".trimEnd('/')
                    // With a non-blank base, the stream id is added as the path segments api,
                    // watch and the id, using appendPath's encoding. With a blank base, the
                    // custom-scheme deep link is shared instead.
                    val shareText = if (httpsFallback.isBlank()) {
                        deepLink
                    } else {
                        Uri.parse(httpsFallback).buildUpon()
                            .appendPath("api").appendPath("watch").appendPath(streamId)
                            .build().toString()
                    }
                    // The share runs in the view lifecycle scope, so it is cancelled if the
                    // fragment's view is destroyed.
                    f.viewLifecycleOwner.lifecycleScope.launch {
                        f.executeShare(currentItem, title, shareText)
                    }
                }
            }
            10 -> f.hidePlayerOverlay()
            11 -> {
                // The audio dialog opens only from a ready state with at least two audio
                // languages; in any other case the click returns with no effect.
                val selection = f.viewModel.uiState.value.streamState as? PlaybackReadyState ?: return
                val current = selection.selection
                val tracks = current.resolved.availableAudioLanguages()
                if (tracks.size < 2) return
                // Each item is a triple of the language code, the display label (with a prefix for
                // the original track) and the original flag. The current audio language is passed
                // along with the items.
                val audioLangItems = tracks.map { lang ->
                    val label = if (lang.isOriginal) {
                        f.getString(R.string.shorts_audio_track_original_prefix, lang.displayName)
                    } else {
                        lang.displayName
                    }
                    Triple(lang.language, label, lang.isOriginal)
                }
                AudioTrackDialogFragment
                    .newInstance(current.audio.language, audioLangItems)
                    .show(f.childFragmentManager, "AudioLanguageDialog")
            }
            12 -> f.showPlayerOverlay()
            else -> f.hidePlayerOverlay()
        }
    }
}
