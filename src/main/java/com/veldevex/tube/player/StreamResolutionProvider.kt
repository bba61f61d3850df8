package com.veldevex.tube.player

import com.veldevex.tube.data.extractor.Priority
import com.veldevex.tube.data.extractor.ResolvedStreams

/**
 * Interface for resolving streams.
 */
interface StreamResolutionProvider {
    /**
     * Resolve streams for a video.
     *
     * @param videoId YouTube video ID
     * @param forceRefresh Whether to bypass cache
     * @param priority Resolution priority
     * @return the resolved streams
     */
    suspend fun resolveStreams(
        videoId: String,
        forceRefresh: Boolean,
        priority: Priority,
    ): ResolvedStreams
}
