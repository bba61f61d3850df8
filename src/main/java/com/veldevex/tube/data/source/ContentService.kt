package com.veldevex.tube.data.source

/** The backend's catalogue (only what the extractor area calls). */
interface ContentService {
    /** Whether the backend lets the app show [id]. */
    suspend fun verifyAvailable(type: AvailabilityCheckType, id: String): Boolean
}
