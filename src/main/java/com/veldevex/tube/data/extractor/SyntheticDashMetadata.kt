/*
 * Holds init and index byte ranges plus optional duration and codec for one itag, with a range
 * sanity check.
 */
package com.veldevex.tube.data.extractor

data class SyntheticDashMetadata(
    val itag: Int,
    val initStart: Long,
    val initEnd: Long,
    val indexStart: Long,
    val indexEnd: Long,
    val approxDurationMs: Long?,
    val codec: String?,
) {
    fun hasValidRanges(): Boolean {
        // Equal start and end pass; any negative bound or reversed range fails.
        return initStart >= 0 &&
            initEnd >= 0 &&
            initStart <= initEnd &&
            indexStart >= 0 &&
            indexEnd >= 0 &&
            indexStart <= indexEnd
    }
}
