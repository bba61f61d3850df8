/*
 * Runs one suspending collection, chosen by kind. Kind 0 drains filterManager.state and does
 * nothing per value. Any other kind feeds viewModel.uiState to a PlaylistsStateCollector for the
 * fragment. Each suspends until its flow ends or the coroutine is cancelled.
 */
package app.ui

import com.veldevex.tube.ui.PlaylistsFragmentNew
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PlaylistsCollector(
  val fragment: PlaylistsFragmentNew,
  val kind: Int,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    when (kind) {
      // Observe filter changes
      0 ->
        fragment.filterManager.state.collectLatest {
          Unit
        }
      // Observe UI state
      else ->
        fragment.viewModel.uiState.collect(PlaylistsStateCollector(fragment))
    }
  }
}
