package app.player3

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldevex.tube.play.R

/**
 * "Audio track" picker. Single choice over the available audio languages;
 * the current one is pre-checked and original tracks get a prefix.
 */
class AudioTrackDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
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

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.shorts_audio_track_title)
        // A selection with no matching code is ignored; the choice goes to the host as the
        // "audio_language_request" result.
        builder.setSingleChoiceItems(labels, checked) { dialog, which ->
            val code = codes.getOrNull(which) ?: return@setSingleChoiceItems
            setFragmentResult(REQUEST_KEY, bundleOf("selected_language" to code))
            dialog.dismiss()
        }
        return builder.setNegativeButton(android.R.string.cancel, null).create()
    }

    companion object {
        private const val KEY_CODES = "codes"
        private const val KEY_NAMES = "names"
        private const val KEY_ORIGINALS = "originals"
        private const val KEY_CURRENT = "current_code"
        const val REQUEST_KEY = "audio_language_request"

        /**
         * [items] are (language code, label, is original) in display order. Their labels already
         * carry the original prefix, so no originals array is passed.
         */
        fun newInstance(currentCode: String?, items: List<Triple<String, String, Boolean>>) =
            AudioTrackDialogFragment().apply {
                arguments = bundleOf(
                    KEY_CODES to items.map { it.first }.toTypedArray(),
                    KEY_NAMES to items.map { it.second }.toTypedArray(),
                    KEY_CURRENT to currentCode,
                )
            }
    }
}
