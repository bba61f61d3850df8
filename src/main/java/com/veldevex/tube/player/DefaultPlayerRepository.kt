/*
 * Implements PlayerRepository by forwarding the id, refresh flag and priority to
 * GlobalStreamResolver, which may throw ContentUnavailableException; channelId and streamKey are
 * not passed on.
 */
package com.veldevex.tube.player

import com.veldevex.tube.data.extractor.Priority
import com.veldevex.tube.data.extractor.ResolvedStreams

class DefaultPlayerRepository(private val streamResolver: GlobalStreamResolver) : PlayerRepository {
    override suspend fun resolveStreams(
        streamId: String,
        forceRefresh: Boolean,
        priority: Priority,
        channelId: String?,
        streamKey: String?,
    ): ResolvedStreams? = streamResolver.resolveStreams(streamId, forceRefresh, priority)
}
