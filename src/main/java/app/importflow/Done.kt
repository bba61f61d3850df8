/*
 * Import state for a finished run, carrying its summary.
 */
package app.importflow

import com.veldevex.tube.data.importflow.ImportSummary

data class Done(val summary: ImportSummary) : ImportState
