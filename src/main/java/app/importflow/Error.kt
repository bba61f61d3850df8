/*
 * Failed import state with a message and a retryable flag.
 */
package app.importflow

data class Error(val message: String, val retryable: Boolean) : ImportState
