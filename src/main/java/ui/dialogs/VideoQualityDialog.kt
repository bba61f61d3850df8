package ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.veldevex.tube.play.R

/**
 * Quality picker: "Auto" and then the "labels" of the "heights" given in the arguments, the
 * "current_height" checked (0 is auto). The choice goes to the host as the
 * "quality_picker_request" result, "selected_height" 0 meaning auto.
 */
class VideoQualityDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val heights = arguments?.getIntArray("heights") ?: IntArray(0)
        val labels = arguments?.getStringArray("labels") ?: emptyArray()
        val current = arguments?.getInt("current_height", 0) ?: 0
        val items: Array<CharSequence> = arrayOf<CharSequence>(getString(R.string.player_quality_auto)) +
            Array(heights.size) { i -> labels.getOrNull(i) ?: "${heights[i]}p" }
        val checked = if (current <= 0) 0 else heights.indexOf(current).let { if (it >= 0) it + 1 else -1 }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.player_quality_dialog_title)
            .setSingleChoiceItems(items, checked) { dialog, which ->
                setFragmentResult("quality_picker_request", bundleOf("selected_height" to (heights.getOrNull(which - 1) ?: 0)))
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
