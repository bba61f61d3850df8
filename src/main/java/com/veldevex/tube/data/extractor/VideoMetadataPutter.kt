package com.veldevex.tube.data.extractor

import com.veldevex.tube.data.extractor.cache.MetadataCache

/** Stores video metadata in the cache at time [now]. */
internal class VideoMetadataPutter(
    private val cache: MetadataCache,
) : (String, VideoMetadata, Long) -> Unit {
    /**
     * [now] is forwarded unchanged, so the caller's clock sets the stored time.
     */
    override fun invoke(id: String, metadata: VideoMetadata, now: Long) {
        cache.putVideo(id, metadata, now)
    }
}
