package app.suggest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.ui.me.suggest.SuggestContentFragment

internal suspend fun collectSuggestState(fragment: SuggestContentFragment) {
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // StateFlow collection never completes, so this runs until its scope is cancelled.
        fragment.viewModel.uiState.collect { state ->
            fragment.render(state)
        }
    }
}
