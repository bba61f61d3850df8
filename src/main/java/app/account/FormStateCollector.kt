/*
 * Sends each form state from an EditEmailSheet view model to an EmailFormUiUpdater that holds the
 * sheet's button, progress bar, two input layouts and error text. Collection runs only while the
 * view lifecycle is at least STARTED and stops when it drops below.
 */
package app.account

import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

class FormStateCollector(
    private val owner: EditEmailSheet,
    private val button: MaterialButton,
    private val progressBar: ProgressBar,
    private val countryLayout: TextInputLayout,
    private val numberLayout: TextInputLayout,
    private val errorText: TextView
) {
    /**
     * Each time collection restarts, a new updater is built over the same views.
     */
    private suspend fun collectForm() {
        owner.viewModel.form
            .collect(
                EmailFormUiUpdater(
                    button, progressBar, countryLayout, owner, numberLayout, errorText
                )
            )
    }

    fun observe() {
        val lifecycleOwner = owner.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectForm()
            }
        }
    }
}
