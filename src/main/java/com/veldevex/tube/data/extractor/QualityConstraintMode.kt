package com.veldevex.tube.data.extractor

/**
 * Quality selection mode.
 *
 * CAP: maximum quality.
 * LOCK: exact quality.
 */
enum class QualityConstraintMode { CAP, LOCK }
