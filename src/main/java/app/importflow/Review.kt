package app.importflow

import com.veldevex.tube.data.youtube.CandidateType
import com.veldevex.tube.data.youtube.ImportCandidate

/**
 * selected holds the YouTube ids of the chosen candidates; partialFailureTypes lists the candidate
 * types that failed to load while the others did.
 */
data class Review(
    val candidates: List<ImportCandidate>,
    val selected: Set<String>,
    val partialFailureTypes: Set<CandidateType>
) : ImportState
