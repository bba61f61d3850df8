package com.veldevex.tube.ui.download

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.download.impl.DownloadStatus
import app.downloads.ui.DownloadsAdapter
import app.downloads.ui.DownloadsViewModel
import app.downloads.ui.observeDownloadCount
import app.downloads.ui.observeDownloads
import app.downloads.ui.openDownload
import com.veldevex.tube.databinding.FragmentDownloadsBinding
import com.veldevex.tube.play.R
import kotlinx.coroutines.launch

/**
 * The downloads list: each download with its state and actions (pause/resume, cancel, open,
 * retry, remove, delete), how many there are, and how much of the device storage finished
 * downloads take.
 */
class DownloadsFragment : Fragment(R.layout.fragment_downloads) {

    // Built through the activity's injecting factory, which knows DownloadsViewModel.
    val viewModel: DownloadsViewModel by viewModels { requireActivity().defaultViewModelProviderFactory }

    lateinit var adapter: DownloadsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentDownloadsBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        adapter = DownloadsAdapter(
            onPauseResume = viewModel::pauseOrResume,
            onCancel = viewModel::cancel,
            onOpen = { entry ->
                viewModel.markOpened(entry)
                openDownload(this, entry)
            },
            onRetry = viewModel::retry,
            onRemove = viewModel::remove,
            onDelete = viewModel::delete,
        )
        binding.downloadsRecyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch { observeDownloads(binding) }
        viewLifecycleOwner.lifecycleScope.launch { observeDownloadCount(binding.storageText) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { downloads ->
                    binding.emptyDownloads.isVisible = downloads.isEmpty()
                    // The share of the storage (used by downloads plus still free) that finished
                    // downloads take.
                    val used = downloads.filter { it.status == DownloadStatus.COMPLETED }.sumOf { it.metadata?.sizeBytes ?: 0L }
                    val free = requireContext().filesDir.usableSpace
                    binding.storageProgress.progress = if (used + free > 0) (used * 100 / (used + free)).toInt() else 0
                }
            }
        }
    }
}
