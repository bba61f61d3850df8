package app.metrics

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * PlaybackSession tracks metrics for a single video playback session.
 * 
 * This class captures timing data and event counters for video playback.
 * 
 * - TTFF (Time To First Frame): Time from tap to first video frame rendered
 * - Rebuffer count: Number of buffering events during playback
 * - MediaSource rebuilds: Number of MediaSource rebuilds
 * - 403 error rate: HTTP 403 errors per minute of playback
 * - Source type: Which source type was played
 */
data class PlaybackSession(
    val videoId: String,
    val sessionId: String = videoId + "_" + SystemClock.elapsedRealtime(),

    /** Timestamp when user tapped to play (for TTFF measurement). */
    @Volatile
    var tapTimestampMs: Long = 0L,
    
    /** Timestamp when first video frame was rendered. */
    @Volatile
    var firstFrameTimestampMs: Long = 0L,
    
    /** Timestamp when playback actually started. */
    @Volatile
    var playbackStartTimestampMs: Long = 0L,
    
    /** The source type that was played. */
    @Volatile
    var sourceType: String? = null,
    
    /** Whether this session successfully started playback. */
    val startSuccess: AtomicBoolean = AtomicBoolean(false),
    
    /** Number of rebuffering events. */
    val rebufferCount: AtomicInteger = AtomicInteger(0),
    
    /** Number of times MediaSource was rebuilt. */
    val mediaSourceRebuildCount: AtomicInteger = AtomicInteger(0),
    
    /** Number of HTTP 403 errors encountered. */
    val error403Count: AtomicInteger = AtomicInteger(0),
    
    /** Classifications of 403 errors. */
    val error403Classifications: MutableList<String> = CopyOnWriteArrayList(),
    
    /** Total playback duration in milliseconds (for rate calculations). */
    val totalPlaybackDurationMs: AtomicLong = AtomicLong(0L),
    
    /** Last time playback resumed. */
    @Volatile
    var lastPlaybackResumeMs: Long = 0L,
    
    /** Whether playback is currently active. */
    @Volatile
    var isPlaying: Boolean = false,

    /** Name of the decoder used. */
    @Volatile
    var decoderName: String = "",

    /** Whether decoder fallback was used for this session. */
    @Volatile
    var decoderFallbackUsed: Boolean = false,

    /** Number of dropped video frames. */
    val droppedFrameCount: AtomicInteger = AtomicInteger(0),

    /** Whether the video render stall watchdog has fired. */
    @Volatile
    var videoRenderStallFired: Boolean = false,

    /** Latest aspect-ratio mismatch for this session. */
    @Volatile
    var aspectMismatch: Float = 0f,

    /** Decoder initialization time in ms, or -1 if not known. */
    @Volatile
    var decoderInitTimeMs: Long = -1L,

    /** Surface type used for this session. */
    @Volatile
    var surfaceType: String = ""
) {

    /**
     * Calculate Time To First Frame in milliseconds.
     * @return TTFF in ms, or -1 if not yet determined
     */
    fun getTapToFrameMs(): Long {
        // Zero is the unset default for both timestamps, so TTFF needs both recorded.
        return if (firstFrameTimestampMs > 0 && tapTimestampMs > 0) {
            // Example: tap at 10_000 and first frame at 10_850 give 850 ms.
            firstFrameTimestampMs - tapTimestampMs
        } else {
            -1L
        }
    }
    
    /**
     * Get a summary of this session's metrics for logging.
     */
    fun getSummary(): String {
        // Each field and counter is read separately while playback may still update them, so the
        // summary is not one consistent snapshot.
        return buildString {
            appendLine("=== Playback Session Metrics ===")
            appendLine("Session: $sessionId")
            appendLine("Video: $videoId")
            appendLine("Start Success: ${startSuccess.get()}")
            // Any negative result, including the -1 sentinel, prints N/A.
            appendLine("TTFF: ${if (getTapToFrameMs() >= 0) "${getTapToFrameMs()}ms" else "N/A"}")
            appendLine("Source Type: ${sourceType ?: "UNKNOWN"}")
            // An empty decoder name is the unset default, shown as UNKNOWN.
            appendLine("Decoder: ${decoderName.ifEmpty { "UNKNOWN" }}")
            appendLine("Decoder Fallback: $decoderFallbackUsed")
            appendLine("Dropped Frames: ${droppedFrameCount.get()}")
            appendLine("Video Stall Watchdog: $videoRenderStallFired")
            // String.format uses the default locale, so the decimal separator may be a comma.
            appendLine("Aspect Mismatch: %.3f".format(aspectMismatch))
            // The -1 default means the init time was never recorded.
            appendLine("Decoder Init: ${if (decoderInitTimeMs >= 0) "${decoderInitTimeMs}ms" else "N/A"}")
            appendLine("Surface Type: ${surfaceType.ifEmpty { "UNKNOWN" }}")
            appendLine("Rebuffer Count: ${rebufferCount.get()}")
            // Events per minute of recorded playback. Example: 3 rebuffers over 90_000 ms (1.5
            // min) give 2.00. With no playback time recorded the guard prints 0.00 instead of
            // dividing by zero.
            appendLine("Rebuffer/min: %.2f".format(
                if (totalPlaybackDurationMs.get() / 60000f > 0f)
                    rebufferCount.get() / (totalPlaybackDurationMs.get() / 60000f)
                else 0f
            ))
            appendLine("MediaSource Rebuilds: ${mediaSourceRebuildCount.get()}")
            appendLine("403 Errors: ${error403Count.get()}")
            // Same per-minute formula as the rebuffer rate, applied to 403 errors.
            appendLine("403 Rate/min: %.2f".format(
                if (totalPlaybackDurationMs.get() / 60000f > 0f)
                    error403Count.get() / (totalPlaybackDurationMs.get() / 60000f)
                else 0f
            ))
            // An empty list prints nothing after the label.
            appendLine("403 Classifications: ${error403Classifications.joinToString(", ")}")
            // Integer division truncates: 59_999 ms prints 59s.
            appendLine("Total Playback: ${totalPlaybackDurationMs.get() / 1000}s")
            append("================================")
        }
    }
}
