/*
 * Exposes approved favorites as an eagerly shared StateFlow and runs each remove intent in its own
 * coroutine in viewModelScope; events replays the latest view state to new collectors.
 */
package app.clicks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.FavoritesViewState
import com.veldevex.tube.data.local.FavoritesRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FavoritesViewModel(
    val repository: FavoritesRepository,
) : ViewModel() {

    /**
     * Collection starts when the view model is built, and the value stays an empty list until the
     * repository first emits, so collectors always get a value at once.
     */
    val favorites = repository.observeApprovedFavorites()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * With replay = 1, each new collector first receives the most recent state.
     */
    val events = MutableSharedFlow<FavoritesViewState>(replay = 1, extraBufferCapacity = 1)

    /**
     * Remove is the only intent handled. The launched coroutine runs DispatchingSuspendLambda with
     * this view model and the video id, and it is cancelled together with viewModelScope.
     */
    fun onIntent(intent: FavoritesIntent) {
        when (intent) {
            is FavoritesIntent.Remove ->
                viewModelScope.launch { DispatchingSuspendLambda(0, this@FavoritesViewModel, intent.videoId).invoke(this) }
        }
    }
}
