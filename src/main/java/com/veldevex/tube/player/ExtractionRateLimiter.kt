package com.veldevex.tube.player

import android.os.SystemClock

/**
 * Spaces out stream extractions so the player does not hammer the extractor: each video may be
 * extracted again only after [PER_VIDEO_INTERVAL_MS], and prefetches share a budget of
 * [PREFETCH_BUDGET] per [WINDOW_MS]. Manual and automatic refreshes are delayed, never refused;
 * prefetches over budget are blocked.
 */
class ExtractionRateLimiter(
    private val clock: () -> Long = { SystemClock.elapsedRealtime() },
) {
    /** Who asks for the extraction. */
    enum class RequestKind { MANUAL, AUTO, PREFETCH }

    sealed class RateLimitResult {
        object Allowed : RateLimitResult()
        data class Delayed(val delayMs: Long, val reason: String) : RateLimitResult()
        data class Blocked(val reason: String) : RateLimitResult()
    }

    private val lastExtractionByVideo = HashMap<String, Long>()
    private val prefetchTimes = ArrayDeque<Long>()

    /** Takes a slot for [videoId] when one is free; Allowed results count against the limits. */
    @Synchronized
    fun acquire(videoId: String, kind: RequestKind): RateLimitResult {
        val now = clock()
        while (prefetchTimes.isNotEmpty() && now - prefetchTimes.first() >= WINDOW_MS) prefetchTimes.removeFirst()
        val last = lastExtractionByVideo[videoId]
        val wait = if (last == null) 0L else PER_VIDEO_INTERVAL_MS - (now - last)
        if (kind == RequestKind.PREFETCH) {
            if (prefetchTimes.size >= PREFETCH_BUDGET) return RateLimitResult.Blocked("prefetch budget spent")
            if (wait > 0) return RateLimitResult.Delayed(wait, "extracted ${now - last!!}ms ago")
            prefetchTimes.addLast(now)
        } else if (wait > 0) {
            return RateLimitResult.Delayed(wait, "extracted ${now - last!!}ms ago")
        }
        lastExtractionByVideo[videoId] = now
        return RateLimitResult.Allowed
    }

    /** Records a finished extraction, so the interval counts from its end. */
    @Synchronized
    fun onExtractionSuccess(videoId: String) {
        lastExtractionByVideo[videoId] = clock()
    }

    companion object {
        const val PER_VIDEO_INTERVAL_MS = 5_000L
        const val WINDOW_MS = 60_000L
        const val PREFETCH_BUDGET = 6
    }
}
