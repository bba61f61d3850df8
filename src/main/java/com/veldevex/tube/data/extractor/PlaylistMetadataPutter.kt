package com.veldevex.tube.data.extractor

import com.veldevex.tube.data.extractor.cache.MetadataCache

/** Stores playlist metadata in the cache at time [now]. */
internal class PlaylistMetadataPutter(
    private val cache: MetadataCache,
) : (String, PlaylistMetadata, Long) -> Unit {
    /**
     * [now] is forwarded unchanged, so the caller's clock sets the stored time.
     */
    override fun invoke(id: String, metadata: PlaylistMetadata, now: Long) {
        cache.putPlaylist(id, metadata, now)
    }
}
