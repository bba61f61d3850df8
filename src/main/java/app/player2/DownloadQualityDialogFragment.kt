package app.player2

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.play.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Dialog that lets the user pick a download quality. The format list comes in the
 * arguments: "heights" holds one height per format and "audio_only_flags" is a
 * parallel boolean array marking the audio-only formats.
 *
 * The string label per format is computed here.
 */
class DownloadQualityDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments give an empty list, so the dialog shows no items.
        val heights = arguments?.getIntegerArrayList("heights") ?: arrayListOf()
        val audioOnlyFlags = arguments?.getBooleanArray("audio_only_flags") ?: BooleanArray(0)

        val labels: Array<CharSequence> = heights.mapIndexed { index, h ->
            when {
                // The flags array may be shorter than heights; formats past its end are labelled
                // as video.
                index in audioOnlyFlags.indices && audioOnlyFlags[index] -> getString(R.string.download_quality_audio_only)
                // Highest threshold first: 2160 and up gets the 4K label, 1440 the 2K label, 1080
                // the plain video label.
                h >= 2160 -> getString(R.string.download_quality_4k, h)
                h >= 1440 -> getString(R.string.download_quality_2k, h)
                else -> getString(R.string.download_quality_video, h)
            }
        }.toTypedArray()

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.download_quality_title)
            .setItems(labels, QualityPickerClickListener(heights, audioOnlyFlags, this))
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        /**
         * One format per video height the streams offer (tallest first), then audio only when
         * they have audio; audio-only formats carry height -1.
         */
        fun newInstance(streams: ResolvedStreams): DownloadQualityDialogFragment {
            val heights = ArrayList(streams.videoTracks.filter { !it.url.isNullOrBlank() }
                .mapNotNull { it.height }.distinct().sortedDescending())
            val flags = BooleanArray(heights.size).toMutableList()
            if (streams.audioTracks.any { it.url.isNotBlank() }) {
                heights.add(-1)
                flags.add(true)
            }
            return DownloadQualityDialogFragment().apply {
                arguments = bundleOf("heights" to heights, "audio_only_flags" to flags.toBooleanArray())
            }
        }
    }
}
