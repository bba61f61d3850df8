/*
 * Group header row with its type, a count and an all-selected flag.
 */
package app.importflow

import com.veldevex.tube.data.youtube.CandidateType

data class Header(val type: CandidateType, val count: Int, val allSelected: Boolean) : ImportRow
