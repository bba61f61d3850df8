/*
 * Sends each user emitted by authRepository.userFlow to a ViewStateCollector that holds the two
 * views, the title and the fixed argument 2. In mode 0, the flow is collected in the caller's
 * coroutine until that coroutine is cancelled.
 */
package settings

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.settings.SettingsFragment

class SettingsViewBinder(
    private val fragment: SettingsFragment,
    private val firstView: View,
    private val secondView: View,
    private val titleView: TextView,
    private val mode: Int,
) {
    suspend fun bind() {
        if (mode == 0) {
            fragment.authRepository.userFlow.collect(ViewStateCollector(firstView, secondView, titleView, fragment, 2))
        } else {
            // Collects only while the view lifecycle is at least STARTED. Each return to STARTED
            // restarts collection with a new collector, and the call suspends until the lifecycle
            // is destroyed.
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                fragment.authRepository.userFlow.collect(
                    ViewStateCollector(
                        firstView,
                        secondView,
                        titleView,
                        fragment,
                        2
                    )
                )
            }
        }
    }
}
