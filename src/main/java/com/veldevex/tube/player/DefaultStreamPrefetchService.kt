/*
 * Tracks prefetches in two concurrent maps: inFlight holds the running resolution per video id,
 * and ready holds finished results with the time they arrived. triggerPrefetch fills inFlight and,
 * on success, ready. consumePrefetch and awaitOrConsumePrefetch take a ready entry out once. The
 * clear methods cancel jobs and drop entries along with their registered manifests. Stale entries
 * are dropped only when they are read.
 */
package com.veldevex.tube.player

import android.util.Log
import com.veldevex.tube.data.extractor.Priority
import com.veldevex.tube.data.extractor.ResolvedStreams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap

/**
 * Resolves a video's streams before the user opens it: the streams are kept for
 * [PREFETCH_TTL_MS], a manifest generated from them is registered as prefetched and the first
 * bytes are written into the media cache. Prefetches respect the extraction rate limit.
 */
class DefaultStreamPrefetchService(
    private val globalResolver: GlobalStreamResolver,
    private val rateLimiter: ExtractionRateLimiter,
    private val mpdGenerator: MultiRepresentationMpdGenerator,
    private val mpdRegistry: SyntheticDashMpdRegistry,
    private val featureFlags: PlaybackFeatureFlags,
    private val segmentPreBuffer: SegmentPreBuffer,
) : StreamPrefetchService {
    /**
     * The resolved streams plus the wall-clock ms when they were stored, which freshReady compares
     * against PREFETCH_TTL_MS.
     */
    private class Prefetched(val streams: ResolvedStreams, val atMs: Long)

    private val inFlight = ConcurrentHashMap<String, Deferred<ResolvedStreams?>>()
    private val ready = ConcurrentHashMap<String, Prefetched>()

    override fun triggerPrefetch(videoId: String, scope: CoroutineScope) {
        if (!featureFlags.isPredictivePrefetchEnabled) return
        /**
         * A video that is already being resolved or has a fresh result is skipped, so repeated
         * triggers spend no rate-limit slot.
         */
        if (inFlight.containsKey(videoId) || freshReady(videoId) != null) return
        /**
         * Delayed and Blocked results both drop this prefetch, and nothing here retries it later.
         */
        if (rateLimiter.acquire(videoId, ExtractionRateLimiter.RequestKind.PREFETCH) !is ExtractionRateLimiter.RateLimitResult.Allowed) return
        val job = scope.async {
            try {
                val streams = globalResolver.resolveStreams(videoId, priority = Priority.BACKGROUND_REFRESH)
                if (streams != null) {
                    // Restarts the per-video interval from the end of the extraction rather than
                    // from acquire.
                    rateLimiter.onExtractionSuccess(videoId)
                    ready[videoId] = Prefetched(streams, System.currentTimeMillis())
                    mpdGenerator.generate(streams)?.let {
                        mpdRegistry.registerPrefetched(videoId, SyntheticDashMpdRegistry.Entry(it.dataUri, it.expiresAtMs))
                    }
                    segmentPreBuffer.preBuffer(streams)
                }
                streams
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.d("StreamPrefetch", "prefetch failed for $videoId: ${e.message}")
                null
            } finally {
                inFlight.remove(videoId)
            }
        }
        inFlight[videoId] = job
        /**
         * If the job finished before the put above, its finally ran first and left this entry
         * behind. The handler then runs at once, and the two-argument remove deletes only this
         * job, never a newer one for the same id.
         */
        job.invokeOnCompletion { inFlight.remove(videoId, job) }
    }

    /**
     * One-time hand-off: a fresh entry is removed as it is returned, so a second call gets null.
     */
    override fun consumePrefetch(videoId: String): ResolvedStreams? =
        freshReady(videoId)?.streams?.also { ready.remove(videoId) }

    override suspend fun awaitOrConsumePrefetch(videoId: String): ResolvedStreams? {
        // Waits at most 3 s for a running prefetch. A failure or timeout is ignored, and the ready
        // map alone decides the result.
        inFlight[videoId]?.let { job -> withTimeoutOrNull(AWAIT_TIMEOUT_MS) { runCatching { job.await() } } }
        return consumePrefetch(videoId)
    }

    override fun clearAll() {
        inFlight.values.forEach { it.cancel() }
        inFlight.clear()
        clearPrefetchState()
    }

    override fun clearPrefetchState() {
        // Only ids still in ready have their prefetched and playing manifests unregistered.
        ready.keys.forEach { mpdRegistry.unregisterBoth(it) }
        ready.clear()
    }

    override fun cancelPrefetch(videoId: String) {
        inFlight.remove(videoId)?.cancel()
    }

    override fun isPrefetchInFlight(videoId: String): Boolean = inFlight.containsKey(videoId)

    private fun freshReady(videoId: String): Prefetched? {
        val entry = ready[videoId] ?: return null
        // Example: an entry stored 300001 ms ago exceeds the 300000 ms TTL and is removed. So is
        // one whose stream URLs have already expired.
        if (System.currentTimeMillis() - entry.atMs > PREFETCH_TTL_MS || entry.streams.areUrlsExpired()) {
            ready.remove(videoId)
            return null
        }
        return entry
    }

    private companion object {
        const val PREFETCH_TTL_MS = 5 * 60 * 1000L
        const val AWAIT_TIMEOUT_MS = 3_000L
    }
}
