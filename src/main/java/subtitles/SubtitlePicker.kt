package subtitles

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldevex.tube.play.R

/**
 * Subtitle picker: "Off" and then one entry per subtitle track (auto-generated ones marked).
 * The choice goes to the host as the "subtitle_picker_request" result, with a null
 * "selected_language_code" for off.
 */
class SubtitlePicker : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val codes = arguments?.getStringArray(KEY_CODES) ?: emptyArray()
        val names = arguments?.getStringArray(KEY_NAMES) ?: emptyArray()
        val auto = arguments?.getBooleanArray(KEY_AUTO) ?: BooleanArray(codes.size)
        val selected = arguments?.getString(KEY_SELECTED)
        val labels: Array<CharSequence> = arrayOf<CharSequence>(getString(R.string.player_subtitles_off)) +
            Array(codes.size) { i ->
                val name = names.getOrNull(i).orEmpty()
                if (auto.getOrNull(i) == true) getString(R.string.player_subtitles_auto_generated, name) else name
            }
        // Row 0 is "Off"; it is checked when nothing is selected.
        val checked = if (selected == null) 0 else codes.indexOf(selected).let { if (it >= 0) it + 1 else -1 }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.player_subtitles_title)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                setFragmentResult(REQUEST_KEY, bundleOf("selected_language_code" to codes.getOrNull(which - 1)))
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_CODES = "codes"
        private const val KEY_NAMES = "names"
        private const val KEY_AUTO = "auto_generated"
        private const val KEY_SELECTED = "selected_code"
        const val REQUEST_KEY = "subtitle_picker_request"

        /** [choices] are (language code, language name, auto-generated); null [selected] is off. */
        fun newInstance(selected: String?, choices: List<Triple<String, String, Boolean>>) = SubtitlePicker().apply {
            arguments = bundleOf(
                KEY_CODES to choices.map { it.first }.toTypedArray(),
                KEY_NAMES to choices.map { it.second }.toTypedArray(),
                KEY_AUTO to choices.map { it.third }.toBooleanArray(),
                KEY_SELECTED to selected,
            )
        }
    }
}
