/*
 * Declares the sink that receives analytics events and the download and favorite-toggle event
 * types that callers pass to track.
 */
package analytics

/** Receives the app's analytics events. */
interface AnalyticsSink {
    fun track(event: AnalyticsEvent)
}

/**
 * Sealed, so a when over events can be exhaustive.
 */
sealed class AnalyticsEvent

data class DownloadStartedEvent(val downloadId: String, val videoId: String) : AnalyticsEvent()

data class DownloadCompletedEvent(
    val downloadId: String,
    val videoId: String,
    val sizeBytes: Long?,
    val filePath: String?,
) : AnalyticsEvent()

data class DownloadFailedEvent(val downloadId: String, val videoId: String, val reason: String) : AnalyticsEvent()

data class FavoriteToggleFailedEvent(val videoId: String, val reason: String) : AnalyticsEvent()
