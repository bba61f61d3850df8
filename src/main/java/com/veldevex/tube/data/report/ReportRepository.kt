/*
 * Declares the single operation for filing a content report.
 */
package com.veldevex.tube.data.report

interface ReportRepository {

    /**
     * The outcome comes back as a Result. The parent pair and subType may be null.
     */
    suspend fun submitReport(
        targetType: ReportTargetType,
        targetId: String,
        reasons: List<ReportReason>,
        otherText: String?,
        parentTargetType: ReportTargetType?,
        parentTargetId: String?,
        subType: ReportContentSubType?,
    ): Result<Unit>
}
