/*
 * Sends every callback to the logger and, for downloads and favorite toggles, also tracks
 * analytics events in the sink before logging. A download is followed by its id: onDebugInfo
 * stores its videoId and tracks the start, onWarning stores its byte size, and onInfo or
 * onStateError tracks completion or failure from the stored values and then clears both maps. The
 * two concurrent maps are the only shared state, so callbacks for different downloads can come
 * from different threads.
 */
package app.metrics

import com.veldevex.tube.data.model.ContentType
import java.util.concurrent.ConcurrentHashMap
import analytics.AnalyticsSink
import analytics.DownloadCompletedEvent
import analytics.DownloadFailedEvent
import analytics.DownloadStartedEvent
import analytics.FavoriteToggleFailedEvent

/**
 * Metrics reporter for extractor operations.
 * 
 * Forwards all metrics to the logger and records download and
 * favorite events in the analytics sink:
 * - stream_resolve_success/failure
 * - extractor_cache_hit/miss
 * - download_started/completed/failed
 * - favorite_toggle_failed
 * - download_size
 */
class ExtractorMetricsReporter(
    private val logger: ExtractorMetricsLogger,
    private val sink: AnalyticsSink
) : PlaybackEventListener {

    /**
     * Filled on start and emptied on completion or failure; a terminal callback tracks an
     * analytics event only when its id is present here.
     */
    private val videoIdsByDownloadId = ConcurrentHashMap<String, String>()
    /**
     * Holds the last size reported per download; a later onWarning for the same id overwrites the
     * earlier value.
     */
    private val downloadSizes = ConcurrentHashMap<String, Long>()

    override fun onStateError(downloadId: String, e: IllegalStateException) {
        // A failure for an id with no recorded start is logged but not tracked; a null exception
        // message falls back to the exception's simple class name.
        videoIdsByDownloadId[downloadId]?.let { videoId ->
            sink.track(DownloadFailedEvent(downloadId, videoId, e.message ?: e.javaClass.simpleName))
        }
        // Clearing both entries means a repeated terminal callback for the same id tracks nothing
        // further.
        videoIdsByDownloadId.remove(downloadId)
        downloadSizes.remove(downloadId)
        logger.onStateError(downloadId, e)
    }

    override fun onTypeSelected(type: ContentType, hits: Int) {
        logger.onTypeSelected(type, hits)
    }

    override fun onTimestampMessage(durationMs: Long, videoId: String) {
        logger.onTimestampMessage(durationMs, videoId)
    }

    override fun onTypeRetry(type: ContentType, misses: Int) {
        logger.onTypeRetry(type, misses)
    }

    override fun onException(videoId: String, e: Exception) {
        // Favorite failures need no stored state, so each one is tracked immediately.
        sink.track(FavoriteToggleFailedEvent(videoId, e.message ?: e.javaClass.simpleName))
        logger.onException(videoId, e)
    }

    override fun onFailure(type: ContentType, ids: List<*>, e: Throwable) {
        logger.onFailure(type, ids, e)
    }

    override fun onProgress(type: ContentType, fetched: Int, durationMs: Long) {
        logger.onProgress(type, fetched, durationMs)
    }

    override fun onInfo(downloadId: String, filePath: String?) {
        // The size is null when no onWarning came for this id before completion.
        videoIdsByDownloadId[downloadId]?.let { videoId ->
            sink.track(DownloadCompletedEvent(downloadId, videoId, downloadSizes[downloadId], filePath))
        }
        videoIdsByDownloadId.remove(downloadId)
        downloadSizes.remove(downloadId)
        logger.onInfo(downloadId, filePath)
    }

    override fun onDebugInfo(downloadId: String, videoId: String) {
        videoIdsByDownloadId[downloadId] = videoId
        sink.track(DownloadStartedEvent(downloadId, videoId))
        logger.onDebugInfo(downloadId, videoId)
    }

    override fun onError(videoId: String, e: Throwable) {
        logger.onError(videoId, e)
    }

    override fun onWarning(bytes: Long, downloadId: String) {
        // The size is stored even without a prior start and stays until onInfo or onStateError
        // arrives for the same id.
        downloadSizes[downloadId] = bytes
        logger.onWarning(bytes, downloadId)
    }
}
