package com.veldevex.tube.data.extractor

import com.veldevex.tube.data.extractor.cache.MetadataCache

/** Stores channel metadata in the cache at time [now]. */
internal class ChannelMetadataPutter(
    private val cache: MetadataCache,
) : (String, ChannelMetadata, Long) -> Unit {
    /**
     * [now] is forwarded unchanged, so the caller's clock sets the stored time.
     */
    override fun invoke(id: String, metadata: ChannelMetadata, now: Long) {
        cache.putChannel(id, metadata, now)
    }
}
