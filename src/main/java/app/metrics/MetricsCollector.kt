package app.metrics

import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/** The playback sessions being measured, one per video id. */
class MetricsCollector {
    val sessions = ConcurrentHashMap<String, PlaybackSession>()

    /** Starts measuring [videoId] from now (the tap); a session already running is replaced. */
    fun startSession(videoId: String): PlaybackSession =
        PlaybackSession(videoId, tapTimestampMs = SystemClock.elapsedRealtime()).also { sessions[videoId] = it }

    /** Ends the session of [videoId] and logs its summary. */
    fun endSession(videoId: String) {
        sessions.remove(videoId)?.let { Log.i("PlaybackMetrics", it.getSummary()) }
    }
}
