/*
 * Collects the phone sheet view model's events into a StateCollector built with the sheet and 5,
 * only while the view lifecycle is at least STARTED; each restart creates a new collector.
 */
package app.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.importflow.StateCollector
import kotlinx.coroutines.launch

class ResultFlowCollector(
    private val owner: EditPhoneBottomSheet
) {
    private suspend fun collectResults() {
        owner.viewModel.events
            .collect(StateCollector(owner, 5))
    }

    fun observe() {
        val lifecycleOwner = owner.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectResults()
            }
        }
    }
}
