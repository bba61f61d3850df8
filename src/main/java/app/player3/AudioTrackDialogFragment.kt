package app.player3

import android.app.Dialog
import androidx.fragment.app.DialogFragment
import com.veldevex.tube.play.R

/**
 * "Audio track" picker. Single choice over the available audio languages;
 * the current one is pre-checked and original tracks get a prefix.
 */
class AudioTrackDialogFragment : DialogFragment() {
    override fun m(): Dialog {
        val codes = arguments?.getStringArray(KEY_CODES) ?: emptyArray()
        val names = arguments?.getStringArray(KEY_NAMES) ?: emptyArray()
        // Without an originals array, every code counts as non-original, so no label gets the
        // prefix.
        val originals = arguments?.getBooleanArray(KEY_ORIGINALS) ?: BooleanArray(codes.size)
        val current = arguments?.getString(KEY_CURRENT)

        // Labels follow the length of codes; a code with no matching name gets an empty label.
        val labels: Array<CharSequence> =
            Array(codes.size) { i ->
                val base = names.getOrNull(i).orEmpty()
                if (originals.getOrNull(i) == true) {
                    getString(R.string.shorts_audio_track_original_prefix, base)
                } else {
                    base
                }
            }
        // Is -1 when current is null or matches no code.
        val checked = codes.indexOfFirst { it == current }

        val builder = i8.b_2(requireContext(), 0)
        builder.g(R.string.shorts_audio_track_title)
        // A selection with no matching code is ignored; the choice only reaches ShortsFragment
        // when it is the parent.
        builder.e(labels, checked) { dialog, which ->
            val code = codes.getOrNull(which) ?: return@e
            (parentFragment as? ShortsFragment)?.callback?.onAudioTrackSelected(code)
            dialog.dismiss()
        }
        return builder.c(android.R.string.cancel).create()
    }

    private companion object {
        const val KEY_CODES = "codes"
        const val KEY_NAMES = "names"
        const val KEY_ORIGINALS = "originals"
        const val KEY_CURRENT = "current_code"
    }
}
