package app.suggest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.importflow.StateCollector
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment

internal suspend fun collectSuggestState(fragment: SuggestContentFragment) {
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    val stateCollector = StateCollector(fragment, 8)
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // StateFlow collection never completes, so this runs until its scope is cancelled.
        fragment.viewModel.uiState.collect { state ->
            // render keeps the scroll offset and the list; kind 8 then shows the empty text and the
            // error snackbars, asks for the page after an empty one, and decides the empty state.
            fragment.render(state)
            stateCollector.emit(state)
        }
    }
}
