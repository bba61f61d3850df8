package com.veldevex.tube.data.importflow

/** [total] 0 means the size is not known yet. */
data class ImportProgress(
    val phase: Phase,
    val processed: Int,
    val total: Int,
) {
    enum class Phase { RESOLVING, WRITING, DONE }
}
