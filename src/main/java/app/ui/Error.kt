/*
 * A LoadResult variant that carries only a single message string.
 */
package app.ui

data class Error(val message: String) : LoadResult<Nothing>()
