/*
 * Shows a list of import candidates in a RecyclerView, with toolbar navigation and import, done
 * and retry buttons wired to ImportClickListener objects told apart by an index. The fragment, its
 * ViewModel, adapter and result launcher outlive view recreation. The binding and dialog live only
 * between onViewCreated and onDestroyView. Candidates are collected in a coroutine tied to the
 * view lifecycle, so a new collection starts with each new view.
 */
package com.veldevex.tube.ui.me.importflow

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.MultiTargetHandler
import app.me.InjectedFragmentBase
import app.importflow.ImportAdapter
import app.importflow.ImportCandidatesCollector
import app.importflow.ImportClickListener
import app.importflow.ImportFragmentCallback
import app.importflow.ImportViewModel
import app.importflow.LambdaDispatcher
import com.veldevex.tube.databinding.FragmentImportYoutubeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ImportFromYouTubeFragment : InjectedFragmentBase(1) {

    /**
     * Non-null only between onViewCreated and onDestroyView; code running outside that window sees
     * null.
     */
    var binding: FragmentImportYoutubeBinding? = null
    var importStarted = false
    var dialog: AlertDialog? = null

    val viewModel: ImportViewModel by viewModels()

    /**
     * Built once per fragment instance, so each recreated view reattaches the same adapter; item
     * clicks forward the candidate's youtubeId, and toggles forward a type with its checked flag.
     */
    val adapter: ImportAdapter by lazy {
        ImportAdapter(
            { candidate -> ImportFragmentCallback(this, 1).invoke(candidate.youtubeId) },
            { type, checked -> LambdaDispatcher(this, 0).invoke(type, checked) },
        )
    }

    /**
     * Registered in a property initializer, during construction, which meets the rule that
     * registerForActivityResult is called before the fragment is started.
     */
    val importLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), MultiTargetHandler(this, 10))

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses any open dialog so it does not stay on screen after the view that showed it is
        // gone.
        dialog?.dismiss()
        dialog = null
        // The lazy adapter outlives the view, so it is detached here to drop its link to the
        // destroyed RecyclerView.
        binding?.recycler?.setAdapter(null)
        binding = null
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        val binding = FragmentImportYoutubeBinding.bind(view)
        this.binding = binding
        binding.toolbar.setNavigationOnClickListener(ImportClickListener(this, 0))
        binding.recycler.setLayoutManager(
                LinearLayoutManager(requireContext())
        )
        binding.recycler.setAdapter(adapter)
        binding.importButton.setOnClickListener(ImportClickListener(this, 1))
        binding.doneButton.setOnClickListener(ImportClickListener(this, 2))
        binding.retryButton.setOnClickListener(ImportClickListener(this, 3))

        // Runs in the view lifecycle scope, so collection is cancelled at onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch { ImportCandidatesCollector(this@ImportFromYouTubeFragment).collectCandidates() }
    }
}
