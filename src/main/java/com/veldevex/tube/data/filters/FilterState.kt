package com.veldevex.tube.data.filters

/** The category the content lists are narrowed to; both null when no filter is set. */
data class FilterState(
    val category: String?,
    val categoryName: String? = null,
)
