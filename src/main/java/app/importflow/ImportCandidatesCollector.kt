package app.importflow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.me.importflow.ImportFromYouTubeFragment

/**
 * Collects the view model's typed candidates within the fragment's view lifecycle
 * and hands each emitted value to the fragment.
 */
class ImportCandidatesCollector(private val fragment: ImportFromYouTubeFragment) {

    /**
     * Suspends while collecting; each emitted value goes to onTypedCandidates in emission order.
     */
    suspend fun collectCandidates() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
            fragment.viewModel.typedCandidates.collect { typed ->
                fragment.onTypedCandidates(typed)
            }
        }
    }
}
