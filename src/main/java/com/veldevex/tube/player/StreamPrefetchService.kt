package com.veldevex.tube.player

import kotlinx.coroutines.CoroutineScope
import com.veldevex.tube.data.extractor.ResolvedStreams

/**
 * Interface for stream prefetching service.
 */
interface StreamPrefetchService {
    /**
     * Start prefetching streams for a video in the background.
     *
     * @param videoId YouTube video ID
     * @param scope CoroutineScope for the prefetch job
     */
    fun triggerPrefetch(videoId: String, scope: CoroutineScope)

    /**
     * Consume prefetched streams if available.
     *
     * @param videoId YouTube video ID
     * @return ResolvedStreams if available, null otherwise
     */
    fun consumePrefetch(videoId: String): ResolvedStreams?

    /**
     * Await prefetch completion and consume if available.
     *
     * @param videoId YouTube video ID
     * @return ResolvedStreams if available, null otherwise
     */
    suspend fun awaitOrConsumePrefetch(videoId: String): ResolvedStreams?

    /**
     * Clear all prefetch state.
     */
    fun clearAll()

    /**
     * Clear prefetch state.
     */
    fun clearPrefetchState()

    /**
     * Cancel in-flight prefetch for specific video.
     */
    fun cancelPrefetch(videoId: String)

    /**
     * Check if a prefetch is in-flight for specific video.
     */
    fun isPrefetchInFlight(videoId: String): Boolean
}
