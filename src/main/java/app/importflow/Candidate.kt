/*
 * A candidate list row plus whether its checkbox is checked.
 */
package app.importflow

import com.veldevex.tube.data.youtube.ImportCandidate

data class Candidate(val candidate: ImportCandidate, val isSelected: Boolean) : ImportRow
