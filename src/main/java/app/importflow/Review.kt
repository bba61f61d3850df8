package app.importflow

import com.veldevex.tube.data.youtube.CandidateType
import com.veldevex.tube.data.youtube.ImportCandidate

/**
 * partialFailureTypes lists the candidate types that failed to load while the others did.
 */
data class Review(
    val candidates: List<ImportCandidate>,
    val selected: Set<ImportCandidate>,
    val partialFailureTypes: Set<CandidateType>
) : ImportState
