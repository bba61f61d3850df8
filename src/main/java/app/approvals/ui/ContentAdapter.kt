/*
 * Binds list rows in one of two modes, fixed by the secondary constructor used: mode 0 shows
 * PendingApprovalDto submission rows with a status badge, notes and an overflow button, and mode 1
 * shows UpNextItem rows with title, duration, metadata and thumbnail. The viewType0 field picks
 * both the layout inflated in onCreateViewHolder and the branch run in onBindViewHolder. The
 * untyped handler is cast to the callback type for that mode in both methods. The diff callback
 * given to ListAdapter is chosen together with the mode. Items come from the submitted list
 * through getItem and are cast to the mode's type, so a list holding the other type fails with a
 * ClassCastException.
 */
package app.approvals.ui

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.player2.UpNextItem
import coil.load
import coil.transform.CircleCropTransformation
import com.veldevex.tube.data.approvals.dto.PendingApprovalDto
import com.veldevex.tube.databinding.ItemMySubmissionBinding
import com.veldevex.tube.databinding.ItemUpNextBinding
import com.veldevex.tube.play.R
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * RecyclerView adapter that renders either the My Submissions list (mode 0,
 * [PendingApprovalDto] rows) or the player's Up Next list (mode 1,
 * [UpNextItem] rows). The mode is fixed by the constructor used.
 */
class ContentAdapter private constructor(
    private val viewType0: Int,
    private val lambdaDispatcher: Any,
    diffCallback: DiffUtil.ItemCallback<Any>,
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Constructor for Up Next usage.
     * viewType = 1, handler = item click callback.
     */
    constructor(
        handler: (UpNextItem) -> Unit,
    ) : this(
        viewType0 = 1,
        lambdaDispatcher = handler,
        diffCallback = app.player2.StateDiffCallback as DiffUtil.ItemCallback<Any>,
    )

    /**
     * Constructor for My Submissions usage.
     * viewType = 0, handler = LambdaDispatcher.
     */
    constructor(
        handler: app.importflow.LambdaDispatcher,
    ) : this(
        viewType0 = 0,
        lambdaDispatcher = handler,
        diffCallback = ApprovalDiffCallback as DiffUtil.ItemCallback<Any>,
    )

    /**
     * The viewType argument is ignored, so every row in one adapter instance uses the same layout
     * and holder class, chosen only by the mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType0) {
            0 -> {
                val binding = ItemMySubmissionBinding.inflate(LayoutInflater.from(parent.context), parent)
                SubmissionViewHolder(binding, lambdaDispatcher as app.importflow.LambdaDispatcher)
            }
            else -> {
                val binding = ItemUpNextBinding.inflate(LayoutInflater.from(parent.context), parent)
                app.player2.UpNextViewHolder(binding, lambdaDispatcher as (UpNextItem) -> Unit)
            }
        }
    }

    /**
     * Holders are recycled, so each branch sets every view's text, visibility and listener on
     * every bind, including the empty and hidden cases, so no values are left over from an earlier
     * item.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType0) {
            0 -> {
                val holder = viewHolder as SubmissionViewHolder
                val item = getItem(position) as PendingApprovalDto
                val binding = holder.binding
                // Maps the status string to a label, badge color and icon. Any unrecognised
                // status, for example "ARCHIVED", gets the pending label, color and clock icon.
                val (labelRes, colorRes, iconRes) = when (item.status) {
                    "PENDING"         -> Triple(R.string.my_submissions_status_pending,           R.color.my_submission_status_pending,            R.drawable.ic_status_clock)
                    "APPROVED"        -> Triple(R.string.my_submissions_status_approved,          R.color.my_submission_status_approved,           R.drawable.ic_chip_check)
                    "REJECTED"        -> Triple(R.string.my_submissions_status_rejected,          R.color.my_submission_status_rejected,           R.drawable.ic_close)
                    "REQUEST_CHANGES" -> Triple(R.string.my_submissions_status_request_changes,   R.color.my_submission_status_request_changes,   R.drawable.ic_status_alert)
                    else              -> Triple(R.string.my_submissions_status_pending,           R.color.my_submission_status_pending,            R.drawable.ic_status_clock)
                }

                val ctx = binding.root.context
                val typeLower = item.type.lowercase()
                // Channels get 28dp corners and everything else gets 8dp, scaled to pixels by
                // density; at density 3 that is 84px versus 24px.
                val cornerRadiusPx = if (item.type.equals("CHANNEL", ignoreCase = true)) {
                    28f * ctx.resources.displayMetrics.density
                } else {
                    8f * ctx.resources.displayMetrics.density
                }
                binding.thumbnail.shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setAllCorners(CornerFamily.ROUNDED, cornerRadiusPx)
                    .build()
                // Coil loads the image asynchronously, shows the placeholder while loading and the
                // same drawable on failure, and adds a circle crop only for channels, matching the
                // rounder corners above.
                binding.thumbnail.load(item.thumbnailUrl) {
                    crossfade(true)
                    placeholder(R.drawable.ic_launcher_movie)
                    error(R.drawable.ic_launcher_movie)
                    if (item.type.equals("CHANNEL", ignoreCase = true)) {
                        transformations(CircleCropTransformation())
                    }
                }
                // Placeholder title when the title is missing or blank
                binding.title.text = item.title?.takeIf { it.isNotBlank() } ?: ctx.getString(R.string.my_submissions_title_placeholder)
                // Type + Category eyebrow
                binding.typeAndCategory.text = listOfNotNull(
                    typeLower.replaceFirstChar { it.uppercase() },
                    item.category
                ).joinToString(" · ")
                
                // A non-blank id becomes "yt:" plus the id, so "abc" shows as "yt:abc". A null or
                // blank id leaves the text empty, and the next lines hide the view.
                val identifierNode = item.youtubeId?.takeIf { it.isNotBlank() }?.let { "yt:$it" }
                binding.identifiers.text = identifierNode ?: ""
                binding.identifiers.visibility = if (binding.identifiers.text.isNotEmpty()) View.VISIBLE else View.GONE
                
                // submittedAt is converted with toLong and read as milliseconds since the epoch.
                // It is shown relative to now at minute granularity, for example "5 minutes ago".
                // A null value clears the text.
                binding.submittedAt.text = item.submittedAt?.let { ts ->
                    DateUtils.getRelativeTimeSpanString(ts.toLong(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                } ?: ""
                
                binding.statusBadge.text = ctx.getString(labelRes)
                val tint = ContextCompat.getColorStateList(ctx, colorRes)
                binding.statusBadge.backgroundTintList = tint
                // Sets a 16dp icon size in pixels. Explicit bounds are needed because
                // setCompoundDrawablesRelative uses the drawable's own bounds and does not use its
                // intrinsic size.
                val iconSize = (16f * ctx.resources.displayMetrics.density).toInt()
                // mutate() gives this drawable its own state, so the white tint does not carry
                // over to other drawables loaded from the same resource.
                val statusIcon = ctx.getDrawable(iconRes)?.mutate()?.also { drawable ->
                    drawable.setBounds(0, 0, iconSize, iconSize)
                    drawable.setTint(android.graphics.Color.WHITE)
                }
                binding.statusBadge.setCompoundDrawablesRelative(statusIcon, null, null, null)
                
                // The note and its label are shown or hidden together. The text is assigned even
                // when hidden, so a recycled view never keeps an older note.
                val hasNote = !item.submitterNote.isNullOrBlank()
                binding.submitterNoteLabel.visibility = if (hasNote) View.VISIBLE else View.GONE
                binding.submitterNote.visibility = if (hasNote) View.VISIBLE else View.GONE
                binding.submitterNote.text = item.submitterNote
                
                // Reviewer notes appear only when changes were requested and the notes are
                // non-blank; any other status hides them.
                val hasReviewNote = item.status == "REQUEST_CHANGES" && !item.reviewNotes.isNullOrBlank()
                binding.reviewNote.visibility = if (hasReviewNote) View.VISIBLE else View.GONE
                binding.reviewNote.text = item.reviewNotes

                // Only PENDING and REQUEST_CHANGES rows get the overflow button. Other rows hide
                // it and clear the listener, so a recycled view cannot act on a previous item.
                val isEditableOrWithdrawable = item.status == "PENDING" || item.status == "REQUEST_CHANGES"
                binding.overflowButton.visibility = if (isEditableOrWithdrawable) View.VISIBLE else View.GONE
                if (isEditableOrWithdrawable) {
                    // The lambda captures the item bound here, so the holder gets the row the
                    // button belongs to.
                    binding.overflowButton.setOnClickListener { holder.onOverflowClick(it, item) }
                } else {
                    binding.overflowButton.setOnClickListener(null)
                }
            }
            else -> {
                val holder = viewHolder as app.player2.UpNextViewHolder
                val binding = holder.binding
                val item = getItem(position) as UpNextItem

                binding.title.text = item.title

                // Splits the seconds into minutes and seconds, for example 125 gives 2 and 5,
                // which fill the format resource. Zero or negative durations give empty text, and
                // the view is hidden below.
                val durationText = if (item.durationSeconds > 0) {
                    val mins = item.durationSeconds / 60
                    val secs = item.durationSeconds % 60
                    binding.root.context.getString(R.string.player_duration_minutes_seconds, mins, secs)
                } else ""

                // Last line: Channel • View count (no duration)
                val viewCountStr = item.viewCount?.let { count ->
                    when {
                        // Picks the largest suffix the count reaches, with one decimal, for
                        // example 1_234_567 gives "1.2M" and 1_500 gives "1.5K". Counts under 1000
                        // are shown as is. A null count gives a null string and is dropped.
                        count >= 1_000_000_000 -> String.format("%.1fB", count / 1_000_000_000.0)
                        count >= 1_000_000 -> String.format("%.1fM", count / 1_000_000.0)
                        count >= 1_000 -> String.format("%.1fK", count / 1_000.0)
                        else -> count.toString()
                    }
                }

                // A blank channel name and a missing view count are both dropped, so the line may
                // read "Chan • 1.2M", "Chan" or "1.2M". When both are missing, the line is hidden.
                val metaParts = listOfNotNull(
                    item.channelName.takeIf { it.isNotBlank() },
                    viewCountStr
                )
                binding.meta.text = metaParts.joinToString(" • ")
                binding.meta.visibility = if (metaParts.isNotEmpty()) View.VISIBLE else View.GONE
                binding.duration.text = durationText
                binding.duration.visibility = if (durationText.isNotEmpty()) View.VISIBLE else View.GONE

                // Up Next thumbnails use their own placeholder and are never circle-cropped.
                binding.thumbnail.load(item.thumbnailUrl) {
                    crossfade(true)
                    placeholder(R.drawable.thumbnail_placeholder)
                    error(R.drawable.thumbnail_placeholder)
                }

                // Each bind replaces the row's listener, so a click always sends the item
                // currently bound to the holder's onItemClicked.
                binding.root.setOnClickListener {
                    holder.onItemClicked(item)
                }
            }
        }
    }
}
