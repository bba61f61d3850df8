/*
 * Tells DiffUtil how to compare pending approvals: rows match by id, and a matched row is redrawn
 * only when data-class equality finds any field changed.
 */
package app.approvals.ui

import androidx.recyclerview.widget.DiffUtil
import com.veldevex.tube.data.approvals.dto.PendingApprovalDto

object ApprovalDiffCallback : DiffUtil.ItemCallback<PendingApprovalDto>() {
    override fun areItemsTheSame(oldItem: PendingApprovalDto, newItem: PendingApprovalDto): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PendingApprovalDto, newItem: PendingApprovalDto): Boolean =
        oldItem == newItem
}
