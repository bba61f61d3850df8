/*
 * Bottom sheet for asking to change the signed-in user's email. Each keystroke in the password and
 * new-email fields, and each Send tap, goes to EditEmailViewModel, and the sheet redraws itself
 * from that model's state. Two coroutines tied to the view lifecycle run while the view is at
 * least STARTED: one renders uiState onto the views, and the other turns one-off events into a
 * snackbar.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.support.InjectedBottomSheetBase
import app.ui.BaseHiltActivity
import com.veldevex.tube.play.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EditEmailSheet : InjectedBottomSheetBase() {

    /**
     * Scoped to this fragment, so the model and any request in flight survive configuration
     * changes of the sheet.
     */
    private val viewModel: EditEmailViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.bottom_sheet_edit_email, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val passwordLayout: TextInputLayout = view.findViewById(R.id.currentPasswordLayout)
        val passwordField: TextInputEditText = view.findViewById(R.id.currentPasswordField)
        val emailLayout: TextInputLayout = view.findViewById(R.id.newEmailLayout)
        val emailField: TextInputEditText = view.findViewById(R.id.newEmailField)
        val sendButton: MaterialButton = view.findViewById(R.id.sendButton)
        val errorText: TextView = view.findViewById(R.id.errorText)
        val spinner: ProgressBar = view.findViewById(R.id.savingSpinner)

        // Each change goes to the model, which also clears the current error, so a field's error
        // disappears as soon as the user types.
        passwordField.addTextChangedListener { viewModel.onPasswordChange(it?.toString().orEmpty()) }
        emailField.addTextChangedListener { viewModel.onEmailChange(it?.toString().orEmpty()) }
        sendButton.setOnClickListener { viewModel.onSendClick() }

        // Launched on the view's lifecycle, so collection ends when the view is destroyed.
        // repeatOnLifecycle cancels it below STARTED and restarts it afterwards, and because
        // uiState is a StateFlow the restart immediately redraws from the latest state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Send is enabled only when both fields are non-empty and no request is running;
                // for example, password "abc" with an empty email leaves it disabled.
                viewModel.uiState.collect { state ->
                    sendButton.isEnabled = state.currentPassword.isNotEmpty() && state.newEmail.isNotEmpty() && !state.saving
                    // While saving, the label is cleared and the spinner is made visible.
                    sendButton.text = if (state.saving) "" else "Send verification"
                    spinner.visibility = if (state.saving) View.VISIBLE else View.GONE
                    // Credential errors are attached to their own field: WRONG_PASSWORD marks the
                    // password layout and INVALID_EMAIL the email layout, and every other value
                    // clears both.
                    passwordLayout.error = if (state.error == EmailError.WRONG_PASSWORD) getString(R.string.error_wrong_password) else null
                    emailLayout.error = if (state.error == EmailError.INVALID_EMAIL) getString(R.string.error_invalid_email) else null
                    // Only the rate-limit, network and unknown errors get text here; null,
                    // WRONG_PASSWORD and INVALID_EMAIL set it to null.
                    errorText.text = when (state.error) {
                        EmailError.RATE_LIMITED -> getString(R.string.error_rate_limited)
                        EmailError.NETWORK -> getString(R.string.error_network)
                        EmailError.UNKNOWN -> getString(R.string.error_unknown)
                        else -> null
                    }
                    // Setting null text leaves the TextView empty, so the view is hidden exactly
                    // when no general error applies.
                    errorText.visibility = if (errorText.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        }

        // Events come from a buffered channel, so an event sent while the sheet is stopped waits
        // in the buffer and is handled once the sheet starts again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The snackbar appears only if the host activity is a BaseHiltActivity. Otherwise the
                // event has no visible effect.
                viewModel.events.collect { event ->
                    when (event) {
                        is EmailEvent.VerificationSent -> (activity as? BaseHiltActivity)?.showLongSnackbarWithAnchor(getString(R.string.email_verification_sent, event.newEmail))
                        EmailEvent.None -> Unit
                    }
                }
            }
        }
    }


}
