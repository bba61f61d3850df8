/*
 * Turns clicks on the report sheet into either a dismissal or a report submission. Each submit
 * outcome is written into the view model's _submitState, which the sheet collects and shows. Any
 * action value other than 0 is treated as submit.
 */
package app.report

import android.view.View
import androidx.lifecycle.viewModelScope
import com.veldevex.tube.data.report.RetrofitReportRepository
import kotlinx.coroutines.launch

/**
 * Handles clicks on the cancel (action 0) and submit buttons in [ReportFragment].
 */
class ReportSheetClickListener(
    private val sheet: ReportFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> sheet.dismiss()
            else -> {
                val reasons = sheet.getSelectedReasons()
                // Blank or whitespace-only text becomes null, so the repository gets otherText
                // only when something was typed; a missing view also gives null.
                val otherText = sheet.binding?.otherEditText?.text?.toString()?.takeUnless { it.isBlank() }
                val vm = sheet.viewModel
                val targetType = sheet.targetType
                val targetId = sheet.targetId
                val parentTargetType = sheet.parentTargetType
                val parentTargetId = sheet.parentTargetId
                val subType = sheet.subType

                // An empty selection, including the empty list returned when the view is gone,
                // sets an error without calling the repository.
                if (reasons.isEmpty()) {
                    vm._submitState.value = ReportError(
                        "Please select at least one reason."
                    )
                    return
                }

                // Runs in viewModelScope, so the request outlives the sheet's view and is
                // cancelled only when the view model is cleared.
                vm.viewModelScope.launch {
                    // Set before the suspending call, so collectors see Loading while the request
                    // is in flight.
                    vm._submitState.value = ReportState.Loading
                    vm.reportRepository.submitReport(
                        targetType = targetType,
                        targetId = targetId,
                        reasons = reasons,
                        otherText = otherText,
                        parentTargetType = parentTargetType,
                        parentTargetId = parentTargetId,
                        subType = subType,
                    ).fold(
                        onSuccess  = { vm._submitState.value = ReportState.Submitted },
                        onFailure  = { e ->
                            vm._submitState.value = if (e is RetrofitReportRepository.RateLimitException) {
                                // A rate-limit failure gets its own state instead of an error
                                // message.
                                ReportState.RateLimited
                            } else {
                                // Other failures carry the exception's message, or the default
                                // text when that message is null.
                                ReportError(
                                    e.message ?: "Failed to submit report."
                                )
                            }
                        },
                    )
                }
            }
        }
    }
}
