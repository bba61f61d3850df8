package app.importflow

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.clicks.DialogClickListener
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment

/**
 * Buttons of the import screen, by [kind]: 0 toolbar up, 1 import (after a confirmation),
 * 2 done, 3 retry.
 */
class ImportClickListener(
    private val fragment: ImportFromYouTubeFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0, 2 -> fragment.findNavController().navigateUp()
            1 -> {
                fragment.dialog?.dismiss()
                fragment.dialog = AlertDialog.Builder(fragment.requireContext())
                    .setMessage(R.string.import_youtube_confirm)
                    .setPositiveButton(android.R.string.ok, DialogClickListener(fragment, 1))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
            else -> {
                // Back to Idle with the start flag cleared, so the renderer asks for consent again.
                fragment.importStarted = false
                fragment.viewModel.state.value = Idle
            }
        }
    }
}
