/*
 * Click handler shared by two screens and switched by kind. Kind 0 expects an EditSubmissionSheet
 * and saves its note. Any other kind expects a PlaylistDetailFragment and opens channel detail
 * with channelId and channelName as arguments. The cast on target throws if kind and fragment type
 * disagree.
 */
package app.approvals.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import kotlinx.coroutines.launch

class SubmissionClickListener(
    val target: Fragment,
    val channelId: String,
    val channelName: String,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val sheet = target as EditSubmissionSheet
                // The submitting flag makes repeat taps do nothing while a save is in progress,
                // and updateUi disables the button in the meantime.
                if (!sheet.submitting) {
                    sheet.submitting = true
                    sheet.updateUi()
                    val note = sheet.binding!!.noteInput.text?.toString()
                    val save = SaveNoteJob(sheet, channelId, channelName, note)
                    // The job runs in the sheet's lifecycleScope, so it is cancelled if the sheet
                    // is destroyed.
                    sheet.lifecycleScope.launch(block = save)
                }
            }
            else -> {
                val fragment = target as PlaylistDetailFragment
                fragment.findNavController().navigate(
                    R.id.action_global_channelDetailFragment,
                    Bundle().apply {
                        putString("channelId", channelId)
                        putString("channelName", channelName)
                    }
                )
            }
        }
    }
}
