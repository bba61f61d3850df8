/*
 * Row holder for one of the user's submissions, keeping its binding and the dispatcher passed for
 * overflow clicks.
 */
package app.approvals.ui

import androidx.recyclerview.widget.RecyclerView
import app.importflow.LambdaDispatcher
import com.veldevex.tube.databinding.ItemMySubmissionBinding

class SubmissionViewHolder(
    val binding: ItemMySubmissionBinding,
    val onOverflowClick: LambdaDispatcher
) : RecyclerView.ViewHolder(binding.root)
