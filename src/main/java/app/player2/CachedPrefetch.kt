package app.player2

import com.veldevex.tube.data.extractor.ResolvedStreams

/**
 * Prefetched streams together with the time (ms) at which they were cached.
 */
internal data class CachedPrefetch(
    val streams: ResolvedStreams,
    val cachedAtMs: Long
)
