/*
 * The reasons a user may pick for a report, which are sent to the backend by name.
 */
package com.veldevex.tube.data.report

enum class ReportReason {
    MUSIC,
    NUDITY,
    BAD_LANGUAGE,
    FLIRTING,
    ROMANCE,
    AWRAH,
    SHIRK,
    BIDAH,
    VIOLENCE,
    MISINFORMATION,
    OTHER,
}
