/*
 * Lets the user change their password in a bottom sheet. The three text fields each write into the
 * view model's shared mutableState. The update button asks the view model to change the password.
 * Two coroutines tied to the view's lifecycle show the view model's state and events on screen.
 * The state collector is the only place that sets enablement, the spinner and the error banner,
 * and a Success event closes the sheet.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.support.InjectedBottomSheetBase
import com.veldevex.tube.play.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PasswordEditFragment : InjectedBottomSheetBase() {

    /**
     * Scoped to this fragment with viewModels(), so the typed text and saving flag outlive
     * configuration changes.
     */
    private val vm: PasswordViewModel by viewModels()

    /**
     * The findViewById lookups in onViewCreated depend on every ID they use being in this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_edit_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val currentInput = view.findViewById<TextInputEditText>(R.id.currentField).apply {
            // Each keystroke copies the state with only this field replaced; update retries the
            // copy if another update races it, so the other fields and the saving flag are kept.
            addTextChangedListener(TextChangeWatcher(0) { txt -> vm.mutableState.update {
                it.copy(current = txt)
            } })
        }
        val currentLayout = view.findViewById<TextInputLayout>(R.id.currentLayout)

        val newInput = view.findViewById<TextInputEditText>(R.id.newField).apply {
            addTextChangedListener(TextChangeWatcher(1) { txt -> vm.mutableState.update {
                it.copy(newPassword = txt)
            } })
        }
        val newLayout = view.findViewById<TextInputLayout>(R.id.newLayout)

        val confirmInput = view.findViewById<TextInputEditText>(R.id.confirmField).apply {
            addTextChangedListener(TextChangeWatcher(2) { txt -> vm.mutableState.update {
                it.copy(confirm = txt)
            } })
        }
        val confirmLayout = view.findViewById<TextInputLayout>(R.id.confirmLayout)

        // While saving, the collector below disables this button and the inputs, and the view
        // model ignores repeated taps.
        val submit  = view.findViewById<MaterialButton>(R.id.updateButton).apply { setOnClickListener { vm.updatePassword() } }
        val banner  = view.findViewById<TextView>(R.id.errorText)
        val spinner = view.findViewById<ProgressBar>(R.id.savingSpinner)

        // Tied to the view lifecycle so collection stops before the views are destroyed; StateFlow
        // sends its current value first, so a recreated view shows the saving flag and error right
        // away.
        viewLifecycleOwner.lifecycleScope.launch {
            vm.state.collect { st ->
                submit.isEnabled = !st.saving
                spinner.isVisible = st.saving

                // The three layouts follow the same saving flag as the button.
                currentLayout.isEnabled = !st.saving
                newLayout.isEnabled     = !st.saving
                confirmLayout.isEnabled = !st.saving
                // A null error hides the banner; for example, a 7-character new password makes the
                // view model set WEAK_PASSWORD, and the banner shows its localized text.
                if (st.error != null) {
                    banner.isVisible = true
                    banner.text = st.error.toString(requireContext())
                } else banner.isVisible = false
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Idle, which is the first value delivered, is ignored; only Success closes the sheet.
            vm.event.collect { evt ->
                if (evt is PasswordEvent.Success) {
                    dismiss()
                }
            }
        }
    }
}
