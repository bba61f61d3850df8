/*
 * Lists submissions in a RecyclerView, with swipe-to-refresh, a submit button and an overflow menu
 * for each item. Data is reloaded on every resume, so returning to the screen refreshes it. State
 * and events are collected in two coroutines in the view lifecycle scope, and the adapter is built
 * anew with each view. Editing opens an EditSubmissionSheet on parentFragmentManager. Results come
 * back under the "edit_submission_result" key on that same manager. Withdrawal is launched in the
 * ViewModel's scope.
 */
package com.veldevex.tube.ui.me.submissions

import app.me.InjectedFragmentBase
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.u0_2
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.approvals.ui.ContentAdapter
import app.approvals.ui.EditSubmissionSheet
import app.approvals.ui.MySubmissionsViewModel
import app.approvals.ui.SubmissionsCallback
import app.approvals.ui.SubmissionsClickListener
import app.approvals.ui.SubmissionsEventCollector
import app.approvals.ui.SubmissionsStateCollector
import app.importflow.LambdaDispatcher
import com.veldevex.tube.data.approvals.dto.PendingApprovalDto
import com.veldevex.tube.databinding.FragmentMySubmissionsBinding
import com.veldevex.tube.play.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MySubmissionsFragment : InjectedFragmentBase(24) {

    /**
     * Scoped to this fragment, so it survives configuration changes and keeps its data across view
     * recreation.
     */
    val viewModel: MySubmissionsViewModel by viewModels()

    /**
     * Cleared in onDestroyView so the fragment holds no reference to a destroyed view.
     */
    var binding: FragmentMySubmissionsBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one, which comes after onViewCreated, so the
        // list is fetched both on entry and after returning from another screen.
        viewModel.reload()
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        val binding = FragmentMySubmissionsBinding.bind(view)
        this.binding = binding
        val onSubmissionClick = LambdaDispatcher(this, 1)
        // A new adapter is made for each view, and the state collector below is given this same
        // instance.
        val adapter = ContentAdapter(onSubmissionClick)
        binding.recycler.setLayoutManager(
                LinearLayoutManager(requireContext())
        )
        binding.recycler.setAdapter(adapter)
        binding.toolbar.setNavigationOnClickListener(SubmissionsClickListener(this, 0))
        binding.swipeRefresh.setOnRefreshListener(SubmissionsCallback(this))
        binding.fabSubmit.setOnClickListener(SubmissionsClickListener(this, 1))

        // Registered with viewLifecycleOwner, so the listener is removed with the view; results
        // set under this key on the parent manager while no view exists are delivered once a new
        // listener is registered.
        parentFragmentManager.setFragmentResultListener("edit_submission_result", viewLifecycleOwner, SubmissionsCallback(this))

        viewLifecycleOwner.lifecycleScope.launch { SubmissionsStateCollector(this@MySubmissionsFragment, adapter).invoke() }

        viewLifecycleOwner.lifecycleScope.launch { SubmissionsEventCollector(this@MySubmissionsFragment).invoke() }
    }

    /** Runs the overflow action [menuItem] picked for [item]: edit its note or withdraw it. */
    fun onSubmissionMenuItemClick(menuItem: MenuItem, item: PendingApprovalDto): Boolean {
        // Returning true marks the item as handled; false lets other menu handlers process ids not
        // listed here.
        return when (menuItem.itemId) {
            R.id.action_edit_submission -> {
                EditSubmissionSheet().apply {
                    // The sheet reads its input from these three argument keys, so renaming a key
                    // here means changing it in the sheet too.
                    arguments = bundleOf("id" to item.id, "type" to item.type, "note" to item.submitterNote)
                }.show(parentFragmentManager, "EditSubmissionSheet")
                true
            }
            R.id.action_withdraw_submission -> {
                // Runs in viewModelScope, not the view's scope, so a withdrawal that has started
                // goes on if the view is destroyed meanwhile and is cancelled only when the
                // ViewModel is cleared.
                viewModel.viewModelScope.launch { u0_2(8, viewModel, item.type, item.id).invoke(this) }
                true
            }
            else -> false
        }
    }
}
