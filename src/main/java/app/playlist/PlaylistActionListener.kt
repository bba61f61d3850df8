/*
 * Turns a click into one of several playlist screen actions, chosen by the integer given at
 * construction: navigate up, play all, shuffle, open the download quality sheet, download audio,
 * or toggle whether the playlist is saved. Most branches launch a suspending view model call in
 * the view model's scope. The save toggle instead runs in the fragment's view lifecycle scope and
 * needs a header with a valid playlist id.
 */
package app.playlist

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.veldevex.tube.ui.detail.PlaylistDetailFragment
import kotlinx.coroutines.launch

class PlaylistActionListener(
  private val fragment: PlaylistDetailFragment,
  private val action: Int,
) : View.OnClickListener {
  override fun onClick(view: View) {
    when (action) {
      0 -> fragment.findNavController().navigateUp()
      1 -> {
        // Warm up the stream of the first item before playback starts
        val state = fragment.viewModel.itemsState.value
        if (state is Loaded) {
          val items = state.items
          if (items.isNotEmpty()) {
            val item = items.first()
            // Prefetch runs only when the items state is Loaded with at least one item, but play
            // all is launched either way.
            fragment.prefetchService.triggerPrefetch(item.videoId, fragment.lifecycleScope)
          }
        }
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.onPlayAll() }
      }
      2 -> {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.onShuffle() }
      }
      3 -> {
        val viewModel = fragment.viewModel
        val header = (viewModel.headerState.value as? PlaylistSuccess)?.header
        if (header != null) {
          // Kind 1 makes the emitter post a quality sheet event; nothing happens while the header
          // is not loaded.
          viewModel.viewModelScope.launch { PlaylistHeaderEmitter(viewModel, header, 1).emit() }
        }
      }
      4 -> {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { viewModel.onDownloadAudio(true) }
      }
      else -> {
        val playlistHeader = fragment.playlistHeader
        if (playlistHeader != null && PlaylistDetailFragment.isValidPlaylistId(playlistHeader.id)) {
          val wasSaved = fragment.saved
          val binding = fragment.binding
          if (binding != null) {
            // The button stays disabled while the toggle runs with the saved flag read before it.
            binding.savePlaylistButton.isEnabled = false
          }
          fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.playlistSaveToggle(playlistHeader, wasSaved) }
        } else if (playlistHeader != null) {
          Log.w("PlaylistDetailFragment", "Refusing save: malformed playlistId='${playlistHeader.id}'")
        }
      }
    }
  }
}
