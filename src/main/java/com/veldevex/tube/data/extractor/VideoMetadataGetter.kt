/*
 * Wraps MetadataCache.getVideo as a function value taking an ID and the caller's time, returning
 * the cache's result unchanged.
 */
package com.veldevex.tube.data.extractor

import com.veldevex.tube.data.extractor.cache.MetadataCache

/** Retrieves cached video metadata by ID. */
internal class VideoMetadataGetter(
    private val cache: MetadataCache,
) : (String, Long) -> VideoMetadata? {
    override fun invoke(id: String, now: Long): VideoMetadata? {
        return cache.getVideo(id, now)
    }
}
