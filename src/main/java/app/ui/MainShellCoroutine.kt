/*
 * Watches network status for the main shell. Branch 0 collects it into StateCollector with 15, and
 * any other branch runs branch 0 through b1_2.h with the fragment's view lifecycle owner.
 */
package app.ui

import androidx.lifecycle.b1_2
import app.importflow.StateCollector
import com.veldevex.tube.ui.MainShellFragment

class MainShellCoroutine(
    private val fragment: MainShellFragment,
    private val branch: Int,
) {
    suspend fun invokeSuspend() {
        when (branch) {
            0 -> {
                fragment.networkMonitor.networkStatus.collect(StateCollector(fragment, 15))
            }
            else -> {
                val owner = fragment.viewLifecycleOwner
                b1_2.h(owner) { MainShellCoroutine(fragment, 0).invokeSuspend() }
            }
        }
    }
}
