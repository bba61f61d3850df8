/*
 * Handles results from the Shorts player's dialogs and clicks in its overflow menu, and kind
 * decides which result type is expected. Kind 1 applies a chosen video quality, kind 2 enqueues a
 * download, kind 3 switches a Short's audio dub, and other kinds change subtitle selection. Kinds
 * 2 and 3 read a pending value held on the fragment and clear it, so each pending value is
 * consumed by one result at most.
 */
package app.player3

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.u0_2
import androidx.media3.common.C
import app.download.impl.DownloadRequest
import com.veldevex.tube.data.extractor.AudioTrackSource
import com.veldevex.tube.data.extractor.QualityConstraintMode
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.MainActivity
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment
import kotlinx.coroutines.launch
import ui.dialogs.VideoQualityDialog

/** Shared fragment-result and popup-menu listener for the ShortsPlayerFragment, selected by [kind]. */
class ShortsResultListener(
    val fragment: ShortsPlayerFragment,
    val kind: Int,
) : PopupMenu.OnMenuItemClickListener, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            1 -> {
                val height = result.getInt("selected_height", 0)
                val vm = fragment.playerViewModel
                // A height of zero or less, including a missing key, means automatic quality; a
                // height of 720 caps playback at 720 pixels tall and records 720 as the selection.
                if (height <= 0) {
                    vm.selectedHeight = 0
                    vm.selectAutoQuality()
                } else {
                    vm.selectedHeight = height
                    vm.applyQualityConstraint(height, QualityConstraintMode.CAP)
                }
            }
            2 -> {
                val b = fragment
                val index = b.pendingOrientation
                // The pending index is reset to -1 before use so a later result cannot reuse it;
                // -1, or any index past the end of the list, does nothing.
                b.pendingOrientation = -1
                if (index >= 0) {
                    val item = b.playerViewModel.items.value.getOrNull(index)
                    if (item != null) {
                        val targetHeight = result.getInt("target_height", 0).takeIf { it > 0 }
                        val isAudioOnly = result.getBoolean("is_audio_only", false)
                        // Appending the current time in milliseconds gives repeat downloads of the
                        // same video distinct request ids.
                        val request = DownloadRequest(
                            id = "${item.id}_${System.currentTimeMillis()}",
                            title = item.title,
                            videoId = item.id,
                            isAudioOnly = isAudioOnly,
                            quality = targetHeight,
                            thumbnailUrl = item.thumbnailUrl,
                        )
                        (b.activity as? MainActivity)?.requestNotificationPermission()
                        b.cacheProvider.enqueue(request)
                        Toast.makeText(b.requireContext(), R.string.download_started, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            3 -> {
                val videoId = fragment.pendingVideoId
                // The id is cleared up front so it is consumed even when the result is rejected
                // below.
                fragment.pendingVideoId = null
                val lang = result.getString("selected_language")
                if (lang != null && videoId != null) {
                    val options = fragment.getOrCreateAudioLanguageState(videoId).value
                    // A language that is no longer among the video's options ends handling without
                    // changing anything.
                    val match = options.firstOrNull { it.language == lang } ?: return
                    android.util.Log.d("ShortsPlayerFragment", "AudioLanguageDialog result: videoId=$videoId lang=$lang")
                    val track = match.representative
                    val b = fragment
                    // The chosen dub language is recorded before either branch, so it is kept even
                    // when the stream still has to be resolved.
                    b.dubLanguageStates[videoId] = lang
                    // A web dub without a stream URL has to be resolved first.
                    if (track.source == AudioTrackSource.WEB_DUB && track.url.isEmpty()) {
                        val viewLifecycleOwner = b.viewLifecycleOwner
                        viewLifecycleOwner.lifecycleScope.launch { u0_2(18, b, videoId, lang).invoke(this) }
                        return
                    }
                    // When the track already has a URL, the language is stored under the video id,
                    // that id's registry entries are dropped, and the controller, if there is one,
                    // switches track.
                    b.resolvedStreamsByKey[videoId] = lang
                    b.mpdRegistry.unregisterBoth(videoId)
                    b.playerController?.switchAudioTrack(videoId, track)
                }
            }
            else -> {
                val languageCode = result.getString("selected_language_code")
                val vm = fragment.playerViewModel
                // A null code turns subtitles off; any other code turns text tracks back on and
                // prefers that language, keeping the other selection parameters.
                vm.player.trackSelectionParameters = if (languageCode == null) {
                    vm.player.trackSelectionParameters.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                        .build()
                } else {
                    vm.player.trackSelectionParameters.buildUpon()
                        .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
                        .setPreferredTextLanguage(languageCode)
                        .build()
                }
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val b = fragment
        if (item.itemId == R.id.action_quality) {
            val standardQualities = listOf(
                2160 to "2160p",
                1440 to "1440p",
                1080 to "1080p",
                720 to "720p",
                480 to "480p",
                360 to "360p",
                240 to "240p",
                144 to "144p",
            )
            val heights = standardQualities.map { it.first }
            val labels = standardQualities.map { it.second }
            val currentHeight = b.playerViewModel.selectedHeight
            // The dialog gets the heights and their labels as parallel arrays in the same order,
            // plus the current selection, where 0 stands for automatic.
            VideoQualityDialog().apply {
                arguments = bundleOf(
                    "heights" to heights.toIntArray(),
                    "labels" to labels.toTypedArray(),
                    "current_height" to currentHeight,
                )
            }.show(b.childFragmentManager, "QualityPickerDialog")
            // Returning true marks the item as handled; items other than quality and report return
            // false.
            return true
        }
        if (item.itemId == R.id.action_report) return openShortsReport(b)
        return false
    }
}
