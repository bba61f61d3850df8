package app.approvals.ui

/** Outcome of a submission: [SubmitSuccess], [SubmitRateLimited], [SubmitConflict] or [ErrorState]. */
sealed interface SubmitResult

object SubmitSuccess : SubmitResult

/** The backend asks to wait [seconds] before the next submission. */
data class SubmitRateLimited(val seconds: Long) : SubmitResult

/** The content was already submitted. */
object SubmitConflict : SubmitResult
