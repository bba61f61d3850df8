/*
 * Collects the errors flow of an EditEmailSheet view model into a StateCollector, only while the
 * sheet's view lifecycle is at least STARTED, and restarts when it returns there.
 */
package app.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.importflow.StateCollector
import kotlinx.coroutines.launch

class ErrorStateCollector(
    private val owner: EditEmailSheet
) {
    private suspend fun collectErrors() {
        owner.viewModel.errors
            .collect(StateCollector(owner, 3))
    }

    fun observe() {
        val lifecycleOwner = owner.viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectErrors()
            }
        }
    }
}
