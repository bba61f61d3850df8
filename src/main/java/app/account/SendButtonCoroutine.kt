/*
 * Renders the email sheet's uiState onto the given views while the sheet's view is at least
 * STARTED, following the same rules as the sheet's own collector. Call it from a coroutine: it
 * suspends until the view lifecycle is destroyed and restarts collection each time the view starts
 * again, redrawing from the latest state.
 */
package app.account

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.play.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import android.widget.ProgressBar
import android.widget.TextView

internal class SendButtonCoroutine(private val sheet: EditEmailSheet, private val saveButton: MaterialButton,
    private val progress: ProgressBar,
    private val currentLayout: TextInputLayout,
    private val email: TextInputLayout,
    private val confirm: TextInputLayout,
    private val errorText: TextView,) {
    suspend operator fun invoke() {
        sheet.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            sheet.viewModel.uiState.collect { state ->
                saveButton.isEnabled = state.currentPassword.isNotEmpty() && state.newEmail.isNotEmpty() && !state.saving
                // While saving, the label is blanked and the progress bar shown; for example,
                // saving = true with both fields filled gives a disabled, empty button and a
                // visible spinner.
                saveButton.text = if (state.saving) "" else "Send verification"
                progress.visibility = if (state.saving) View.VISIBLE else View.GONE
                // Only WRONG_PASSWORD and INVALID_EMAIL reach the field layouts, and any other
                // value clears both.
                currentLayout.error =
                    if (state.error == EmailError.WRONG_PASSWORD) sheet.getString(R.string.error_wrong_password) else null
                email.error =
                    if (state.error == EmailError.INVALID_EMAIL) sheet.getString(R.string.error_invalid_email) else null
                // The rate-limit, network and unknown errors go to errorText, which is hidden
                // whenever its text ends up empty.
                errorText.text =
                    when (state.error) {
                        EmailError.RATE_LIMITED -> sheet.getString(R.string.error_rate_limited)
                        EmailError.NETWORK -> sheet.getString(R.string.error_network)
                        EmailError.UNKNOWN -> sheet.getString(R.string.error_unknown)
                        else -> null
                    }
                errorText.visibility = if (errorText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}
