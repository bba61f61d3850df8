/*
 * Shows the phone sheet's uiState in its views. While saving is true, the save button is disabled
 * and the spinner is shown, and any error in the state is shown as text. Collection follows the
 * view lifecycle and runs only while it is at least STARTED.
 */
package app.account

import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

class LoadingStateCollector(
    private val owner: EditPhoneBottomSheet,
    private val button: MaterialButton,
    private val progressBar: ProgressBar,
    private val errorText: TextView
) {
    private suspend fun collectLoading() {
        owner.viewModel.uiState
            .collect { state ->
                val loading = state.saving
                button.isEnabled = !loading
                progressBar.isVisible = loading
                // Error text is hidden only when a save starts and is left as it is when saving
                // ends; an error shows its message.
                if (loading) errorText.isVisible = false
                // An error that stays in the state is shown again on every emission, including
                // after saving ends.
                state.error?.let { errorText.setText(it.message); errorText.isVisible = true }
            }
    }

    fun observe() {
        val lifecycleOwner = owner.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectLoading()
            }
        }
    }
}
