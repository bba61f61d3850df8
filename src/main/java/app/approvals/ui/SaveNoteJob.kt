package app.approvals.ui

import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.veldevex.tube.play.R
import kotlinx.coroutines.CoroutineScope

/**
 * Saves [note] on the submission [id] of [type] from [sheet]. On success the sheet reports
 * "edit_submission_result" and closes; on failure it shows the error and enables saving again.
 */
class SaveNoteJob(
    private val sheet: EditSubmissionSheet,
    private val type: String,
    private val id: String,
    private val note: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = sheet.repository.updateSubmissionNote(type, id, note)
        sheet.submitting = false
        if (result.isSuccess) {
            sheet.setFragmentResult("edit_submission_result", bundleOf("id" to id))
            sheet.dismiss()
        } else {
            sheet.updateUi()
            val message = result.exceptionOrNull()?.message ?: sheet.getString(R.string.my_submissions_action_failed)
            Toast.makeText(sheet.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
