package com.veldevex.tube.data.extractor

/**
 * How a quality selection was made.
 */
enum class QualitySelectionOrigin { AUTO, MANUAL, AUTO_RECOVERY }
