package com.veldevex.tube.data.approvals

/** The backend refused a submission for now; it may be retried after [retryAfterSeconds]. */
class RateLimitError(val retryAfterSeconds: Long) : Exception("Rate limited for $retryAfterSeconds s")

/** The submission was reviewed before it could be withdrawn. */
class AlreadyReviewedError : Exception("Submission was already reviewed")
