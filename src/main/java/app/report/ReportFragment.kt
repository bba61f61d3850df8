/*
 * A bottom sheet for reporting a target. It reads the target, an optional parent and an optional
 * subtype from its arguments, and it builds the list of checked reasons from its checkboxes.
 * Cancel and submit clicks go to ReportSheetClickListener, which reads these properties and writes
 * the outcome into the view model. While the view is at least started, the view model's state is
 * collected by a StateCollector bound to this sheet. The sheet needs the arguments that
 * newInstance writes, because the lazy readers for the required entries throw when those entries
 * are absent.
 */
package app.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.importflow.StateCollector
import com.veldevex.tube.data.report.ReportContentSubType
import com.veldevex.tube.data.report.ReportReason
import com.veldevex.tube.data.report.ReportTargetType
import com.veldevex.tube.databinding.BottomSheetContentReportBinding
import app.support.InjectedBottomSheetBase
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReportFragment : InjectedBottomSheetBase() {

    val viewModel: ReportViewModel by viewModels()
    /**
     * Resolved on first access. It throws IllegalArgumentException with the message below when the
     * target type is missing from the arguments.
     */
    val targetType: ReportTargetType by lazy {
        requireNotNull(BundleCompat.getParcelable(requireArguments(), ARG_TARGET_TYPE, ReportTargetType::class.java)) {
            "ReportBottomSheetFragment requires an argument with key '$ARG_TARGET_TYPE' of type ${ReportTargetType::class.java.simpleName}"
        }
    }
    /**
     * Throws NullPointerException on first access if no target id was stored.
     */
    val targetId: String by lazy { requireArguments().getString(ARG_TARGET_ID)!! }
    /**
     * Null when newInstance was called without a parent type; the same holds for the parent id and
     * the subtype.
     */
    val parentTargetType: ReportTargetType? by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_PARENT_TARGET_TYPE, ReportTargetType::class.java)
    }
    val parentTargetId: String? by lazy { requireArguments().getString(ARG_PARENT_TARGET_ID) }
    val subType: ReportContentSubType? by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_SUB_TYPE, ReportContentSubType::class.java)
    }
    /**
     * Non-null only between onCreateView and onDestroyView. The uses in this sheet and in its
     * click listener check for null, so a late callback sees no view instead of a stale one.
     */
    var binding: BottomSheetContentReportBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return BottomSheetContentReportBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment, which outlives its view, keeps no reference to
        // the destroyed layout.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The free-text field is visible only while the Other box is checked.
        binding?.checkOther?.setOnCheckedChangeListener { _, isChecked ->
            binding?.otherInputLayout?.isVisible = isChecked
        }
        // Action 0 dismisses the sheet; the listener treats any other value as submit.
        binding?.cancelButton?.setOnClickListener(ReportSheetClickListener(this, 0))
        binding?.submitButton?.setOnClickListener(ReportSheetClickListener(this, 1))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns; the
            // StateFlow then delivers its latest value again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(StateCollector(this@ReportFragment, 10))
            }
        }
    }

    /**
     * Returns the reasons in fixed checkbox order, for example Nudity and Other checked give
     * [NUDITY, OTHER]. The list is empty when the view is gone, and the submit path treats that as
     * no selection.
     */
    fun getSelectedReasons(): List<ReportReason> {
        val binding = binding ?: return emptyList()
        return buildList {
            with(binding) {
                if (checkMusic.isChecked) add(ReportReason.MUSIC)
                if (checkNudity.isChecked) add(ReportReason.NUDITY)
                if (checkBadLanguage.isChecked) add(ReportReason.BAD_LANGUAGE)
                if (checkFlirting.isChecked) add(ReportReason.FLIRTING)
                if (checkRomance.isChecked) add(ReportReason.ROMANCE)
                if (checkAwrah.isChecked) add(ReportReason.AWRAH)
                if (checkShirk.isChecked) add(ReportReason.SHIRK)
                if (checkBidah.isChecked) add(ReportReason.BIDAH)
                if (checkViolence.isChecked) add(ReportReason.VIOLENCE)
                if (checkMisinformation.isChecked) add(ReportReason.MISINFORMATION)
                if (checkOther.isChecked) add(ReportReason.OTHER)
            }
        }
    }

    companion object {
        private const val ARG_TARGET_TYPE = "report_target_type"
        private const val ARG_PARENT_TARGET_TYPE = "report_parent_target_type"
        private const val ARG_SUB_TYPE = "report_sub_type"
        private const val ARG_TARGET_ID = "report_target_id"
        private const val ARG_PARENT_TARGET_ID = "report_parent_target_id"

        /** A sheet reporting [targetId] of [targetType], optionally within a parent target. */
        @JvmStatic
        fun newInstance(
            targetType: ReportTargetType,
            targetId: String,
            parentTargetType: ReportTargetType? = null,
            parentTargetId: String? = null,
            subType: ReportContentSubType? = null,
        ): ReportFragment = ReportFragment().apply {
            // Null optionals are stored as null entries, so the lazy readers return null for them.
            arguments = Bundle().apply {
                putParcelable(ARG_TARGET_TYPE, targetType)
                putString(ARG_TARGET_ID, targetId)
                putParcelable(ARG_PARENT_TARGET_TYPE, parentTargetType)
                putString(ARG_PARENT_TARGET_ID, parentTargetId)
                putParcelable(ARG_SUB_TYPE, subType)
            }
        }

        /**
         * Finds an anchor view and shows a [Snackbar] with the given message.
         */
        fun showSnackbar(sheet: ReportFragment, message: String) {
            // Falls back to the activity's content view when the sheet has no view, and shows
            // nothing if neither exists.
            val anchor = sheet.view
                ?: sheet.activity?.window?.decorView?.findViewById<View>(android.R.id.content)
                ?: return
            Snackbar.make(anchor, message, Snackbar.LENGTH_LONG).show()
        }
    }
}
