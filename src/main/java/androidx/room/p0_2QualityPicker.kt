// A helper of the merged class androidx.room.p0_2 that nothing calls yet: it waits on the download
// quality picker (quality.QualityPickerFragment), which is not in the tree, and stays out of the
// build until it is.
package androidx.room

import androidx.core.os.bundleOf
import com.veldevex.tube.data.extractor.ResolvedStreams
import quality.QualityPickerFragment

/**
 * Creates a heights fragment directly from ResolvedStreams.
 */
fun y(resolvedStreams: ResolvedStreams): QualityPickerFragment {
    val heightList = mutableListOf<Int>()
    val audioOnlyList = mutableListOf<Boolean>()

    // Add audio-only mode (height = -1)
    heightList.add(-1)
    // Index 0 is always the audio-only entry; the two lists stay parallel by index.
    audioOnlyList.add(true)

    // Add available video heights
    resolvedStreams.videoTracks
        .mapNotNull { it.height }
        .distinct()
        .sortedDescending()
        .forEach { height ->
            heightList.add(height)
            audioOnlyList.add(false)
        }

    return QualityPickerFragment().apply {
        arguments = bundleOf(
            "heights" to heightList,
            "audio_only_flags" to audioOnlyList.toBooleanArray()
        )
    }
}
