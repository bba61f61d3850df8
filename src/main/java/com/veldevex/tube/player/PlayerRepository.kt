package com.veldevex.tube.player

import com.veldevex.tube.data.extractor.Priority
import com.veldevex.tube.data.extractor.ResolvedStreams

/** Where the players get playable streams. */
interface PlayerRepository {
    /**
     * The streams of [streamId]; null when it is no video id. [channelId] and [streamKey] name
     * where the request comes from.
     */
    suspend fun resolveStreams(
        streamId: String,
        forceRefresh: Boolean = false,
        priority: Priority = Priority.PLAYER,
        channelId: String? = null,
        streamKey: String? = null,
    ): ResolvedStreams?
}
