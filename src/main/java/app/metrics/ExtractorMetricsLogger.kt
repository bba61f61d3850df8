/*
 * Turns every PlaybackEventListener callback into one Android log line under a shared tag, shaped
 * as an event label followed by key=value pairs. Failure callbacks (download failure, favorite
 * toggle, fetch and stream resolve failures) log at warning level with the throwable attached,
 * while all other callbacks log at debug level. The label comes from the message text, so
 * onWarning writes download_size and onTimestampMessage writes stream_resolve_success.
 */
package app.metrics

import android.util.Log
import com.veldevex.tube.data.model.ContentType

class ExtractorMetricsLogger : PlaybackEventListener {

    override fun onStateError(downloadId: String, e: IllegalStateException) {
        Log.w(TAG, "download_failed id=$downloadId", e)
    }

    override fun onTypeSelected(type: ContentType, hits: Int) {
        Log.d(TAG, "extractor_cache_hit type=${type.name} hits=$hits")
    }

    override fun onTimestampMessage(durationMs: Long, videoId: String) {
        Log.d(TAG, "stream_resolve_success videoId=$videoId durationMs=$durationMs")
    }

    override fun onTypeRetry(type: ContentType, misses: Int) {
        Log.d(TAG, "extractor_cache_miss type=${type.name} misses=$misses")
    }

    override fun onException(videoId: String, e: Exception) {
        Log.w(TAG, "favorite_toggle_failed videoId=$videoId", e)
    }

    /**
     * ids is written through its toString, so a list of two ids appears as ids=[a, b].
     */
    override fun onFailure(type: ContentType, ids: List<*>, e: Throwable) {
        Log.w(TAG, "extractor_fetch_failure type=${type.name} ids=$ids", e)
    }

    override fun onProgress(type: ContentType, fetched: Int, durationMs: Long) {
        Log.d(TAG, "extractor_fetch_success type=${type.name} fetched=$fetched durationMs=$durationMs")
    }

    /**
     * A null filePath is interpolated as the text "null" rather than skipped.
     */
    override fun onInfo(downloadId: String, filePath: String?) {
        Log.d(TAG, "download_completed id=$downloadId file=$filePath")
    }

    override fun onDebugInfo(downloadId: String, videoId: String) {
        Log.d(TAG, "download_started id=$downloadId videoId=$videoId")
    }

    override fun onError(videoId: String, e: Throwable) {
        Log.w(TAG, "stream_resolve_failure videoId=$videoId", e)
    }

    override fun onWarning(bytes: Long, downloadId: String) {
        Log.d(TAG, "download_size id=$downloadId bytes=$bytes")
    }

    /**
     * TAG is the single tag for every line, so filtering the log on it shows all of these events
     * together.
     */
    private companion object {
        private const val TAG = "ExtractorMetrics"
    }
}
