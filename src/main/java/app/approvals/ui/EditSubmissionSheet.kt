/*
 * Bottom sheet for editing the note on one submission, which it reads from the "id", "type" and
 * "note" arguments. The save button hands off to SubmissionClickListener, which sets submitting,
 * calls updateUi and launches the save job. updateUi keeps the button and the progress bar in step
 * with that flag.
 */
package app.approvals.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veldevex.tube.data.approvals.MySubmissionsRepository
import app.support.InjectedBottomSheetBase
import com.veldevex.tube.databinding.BottomSheetEditSubmissionBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EditSubmissionSheet : InjectedBottomSheetBase() {
    /**
     * Non-null only between onCreateView and onDestroyView, and the click listener dereferences
     * it, so clicks must arrive while the view exists.
     */
    var binding: BottomSheetEditSubmissionBinding? = null

    @Inject
    lateinit var repository: MySubmissionsRepository

    var submitting = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetEditSubmissionBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an id or type, the sheet dismisses itself and stops setup.
        val approvalId = requireArguments().getString("id") ?: return dismiss()
        val type = requireArguments().getString("type") ?: return dismiss()
        // Runs only on first creation, so note text restored after a configuration change is not
        // overwritten by the original argument.
        if (savedInstanceState == null) binding!!.noteInput.setText(requireArguments().getString("note") ?: "")
        updateUi()
        // Kind 0 selects the save path, and type and approvalId are passed in that order as the
        // listener's second and third arguments.
        binding!!.saveButton.setOnClickListener(SubmissionClickListener(this, type, approvalId, 0))
    }

    fun updateUi() = binding?.let {
        it.saveButton.isEnabled = !submitting
        it.saveProgress.visibility = if (submitting) View.VISIBLE else View.GONE
    }
}
