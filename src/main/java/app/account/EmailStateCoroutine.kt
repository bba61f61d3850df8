/*
 * Collects the email model's one-off events while the sheet's view is at least STARTED. For
 * VerificationSent it shows a long snackbar naming the new address when the host is a
 * BaseActivity, and it ignores None. It suspends until the view lifecycle is destroyed.
 */
package app.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.play.R

internal class EmailStateCoroutine(private val sheet: EditEmailSheet) {
    suspend operator fun invoke() {
        sheet.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            sheet.viewModel.events.collect { event ->
                when (event) {
                    is EmailEvent.VerificationSent ->
                        (sheet.activity as? BaseActivity)?.apply {
                            showLongSnackbarWithAnchor(
                                sheet.getString(R.string.email_verification_sent, event.newEmail)
                            )
                        }
                    EmailEvent.None -> Unit
                }
            }
        }
    }
}
