/*
 * Import state while running, carrying the current progress.
 */
package app.importflow

import com.veldevex.tube.data.importflow.ImportProgress

data class Importing(val progress: ImportProgress) : ImportState
