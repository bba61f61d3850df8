package app.importflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment

/**
 * Collects the view model's import state within the fragment's view lifecycle
 * and hands each emitted value to the fragment's renderer.
 */
class ImportCandidatesCollector(private val fragment: ImportFromYouTubeFragment) {

    /**
     * Suspends while collecting; each emitted state is rendered into the fragment in emission order.
     */
    suspend fun collectCandidates() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.state.collect(StateCollector(fragment, 0))
        }
    }
}
