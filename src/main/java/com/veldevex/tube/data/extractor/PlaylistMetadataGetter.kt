/*
 * Wraps MetadataCache.getPlaylist as a function value taking an ID and the caller's time,
 * returning the cache's result unchanged, null included.
 */
package com.veldevex.tube.data.extractor

import com.veldevex.tube.data.extractor.cache.MetadataCache

/** Retrieves cached playlist metadata by ID. */
internal class PlaylistMetadataGetter(
    private val cache: MetadataCache,
) : (String, Long) -> PlaylistMetadata? {
    override fun invoke(id: String, now: Long): PlaylistMetadata? {
        return cache.getPlaylist(id, now)
    }
}
