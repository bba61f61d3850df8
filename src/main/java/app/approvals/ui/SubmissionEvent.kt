package app.approvals.ui

/** One-off outcome of withdrawing a submission, shown as a snackbar on My Submissions. */
sealed interface SubmissionEvent {
    object DeleteSuccess : SubmissionEvent
    object AlreadyReviewed : SubmissionEvent
    object ActionFailed : SubmissionEvent
}
