package com.veldevex.tube.player

import java.util.concurrent.ConcurrentHashMap

/**
 * The locally generated DASH manifests per video (as their data: URIs): the one a prefetch built
 * ahead of playback and the one a player is playing. Both carry the time their segment URLs
 * expire.
 */
class SyntheticDashMpdRegistry {
    data class Entry(val manifestUri: String, val expiresAtMs: Long)

    private val prefetched = ConcurrentHashMap<String, Entry>()
    private val playing = ConcurrentHashMap<String, Entry>()

    fun registerPrefetched(videoId: String, entry: Entry) {
        prefetched[videoId] = entry
    }

    fun prefetched(videoId: String): Entry? = prefetched[videoId]

    fun registerPlaying(videoId: String, entry: Entry) {
        playing[videoId] = entry
    }

    fun playing(videoId: String): Entry? = playing[videoId]

    /** Drops both manifests of [videoId], so the next source is built from fresh streams. */
    fun unregisterBoth(videoId: String) {
        prefetched.remove(videoId)
        playing.remove(videoId)
    }
}
