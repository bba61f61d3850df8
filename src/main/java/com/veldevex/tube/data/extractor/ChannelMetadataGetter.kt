/*
 * Wraps MetadataCache.getChannel as a function value taking an ID and the caller's time, returning
 * the cache's result unchanged, null included.
 */
package com.veldevex.tube.data.extractor

import com.veldevex.tube.data.extractor.cache.MetadataCache

/** Retrieves cached channel metadata by ID. */
internal class ChannelMetadataGetter(
    private val cache: MetadataCache,
) : (String, Long) -> ChannelMetadata? {
    override fun invoke(id: String, now: Long): ChannelMetadata? {
        return cache.getChannel(id, now)
    }
}
