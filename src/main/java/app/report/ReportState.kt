package app.report

/** State of the report content sheet, from [Initial] through submission. */
sealed interface ReportState {
    /** The report is being sent. */
    object Loading : ReportState

    /** The backend accepted the report. */
    object Submitted : ReportState

    /** The backend refused the report because too many were sent. */
    object RateLimited : ReportState
}

/** Nothing submitted yet. */
object Initial : ReportState
