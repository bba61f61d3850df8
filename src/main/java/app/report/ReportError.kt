package app.report

/** An error occurred while submitting the report. */
data class ReportError(val message: String) : ReportState {
    /**
     * Prints the "Error" label instead of the class name.
     */
    override fun toString(): String = "Error(message=$message)"
}
