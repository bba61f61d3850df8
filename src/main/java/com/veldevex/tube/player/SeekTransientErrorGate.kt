/*
 * Grants a caller a bounded number of transient refreshes shortly after a seek, only for
 * SYNTH_ADAPTIVE, DASH or HLS streams. onSeek stamps the clock, tryClaimSeekTransientRefresh
 * checks stream type, window and cap before counting a claim, and onNewStream or onPlaybackResumed
 * clear both stamp and count.
 */
package com.veldevex.tube.player

import android.os.SystemClock

/**
 * Soft window after a seek: on multi-quality adaptive streams, a limited number of
 * transient refreshes may be claimed within [windowMs] of the last seek.
 */
class SeekTransientErrorGate(
    private val windowMs: Long = DEFAULT_WINDOW_MS,
    private val maxTransientRefreshes: Int = DEFAULT_MAX_TRANSIENT_REFRESHES,
    private val clock: () -> Long = { SystemClock.elapsedRealtime() },
) {
    private var lastSeekElapsedMs: Long? = null
    private var transientRefreshCount: Int = 0

    fun onNewStream() {
        lastSeekElapsedMs = null
        transientRefreshCount = 0
    }

    fun onPlaybackResumed() {
        lastSeekElapsedMs = null
        transientRefreshCount = 0
    }

    // Does not reset the count, so repeated seeks share one budget until a reset.
    fun onSeek() {
        lastSeekElapsedMs = clock.invoke()
    }

    fun tryClaimSeekTransientRefresh(adaptiveType: MediaSourceResult.AdaptiveType): Boolean {
        if (!isMultiQualityAdaptive(adaptiveType)) return false
        val lastSeek = lastSeekElapsedMs ?: return false
        // With defaults, a seek at 1000 ms allows claims up to 13000 ms inclusive, refusing at
        // 13001.
        if (clock.invoke() - lastSeek > windowMs) return false
        if (transientRefreshCount >= maxTransientRefreshes) return false
        transientRefreshCount++
        return true
    }

    companion object {
        const val DEFAULT_WINDOW_MS: Long = 12_000L
        const val DEFAULT_MAX_TRANSIENT_REFRESHES: Int = 3

        fun isMultiQualityAdaptive(adaptiveType: MediaSourceResult.AdaptiveType): Boolean {
            return adaptiveType == MediaSourceResult.AdaptiveType.SYNTH_ADAPTIVE ||
                adaptiveType == MediaSourceResult.AdaptiveType.DASH ||
                adaptiveType == MediaSourceResult.AdaptiveType.HLS
        }
    }
}
