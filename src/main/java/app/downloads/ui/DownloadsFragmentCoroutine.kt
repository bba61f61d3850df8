/*
 * Feeds each downloads list to the adapter while the fragment view is STARTED; submitList diffs it
 * against the displayed list, so unchanged rows are not rebound.
 */
package app.downloads.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.veldevex.tube.databinding.FragmentDownloadsBinding
import com.veldevex.tube.ui.download.DownloadsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun DownloadsFragment.observeDownloads(binding: FragmentDownloadsBinding) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.uiState.collectLatest { list ->
            adapter.submitList(list)
        }
    }
}
