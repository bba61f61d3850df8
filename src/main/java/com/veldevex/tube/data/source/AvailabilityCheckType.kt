package com.veldevex.tube.data.source

/** What an id passed to an availability or registry check names. */
enum class AvailabilityCheckType {
    CHANNEL,
    PLAYLIST,
    VIDEO,
}
