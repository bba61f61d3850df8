/*
 * Submit result that carries a failure message, printed as Error(message=...).
 */
package app.approvals.ui

data class ErrorState(val message: String) : SubmitResult {
    override fun toString(): String = "Error(message=$message)"
}
