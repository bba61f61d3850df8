/*
 * Keeps three separate access-ordered maps for videos, channels and playlists behind pairs of get
 * and put methods. The caller passes now on both reads and writes, so expiry is measured on the
 * caller's clock. A read past the TTL deletes the entry it finds, and a write past the size limit
 * drops the entry least recently read or written.
 */
package com.veldevex.tube.data.extractor.cache

import com.veldevex.tube.data.extractor.ChannelMetadata
import com.veldevex.tube.data.extractor.PlaylistMetadata
import com.veldevex.tube.data.extractor.VideoMetadata

/**
 * In-memory metadata of videos, channels and playlists. An entry is served for [ttlMillis] after
 * it was put; each kind keeps at most [maxEntries], dropping the least recently used.
 */
class MetadataCache(private val ttlMillis: Long, private val maxEntries: Int) {
    private class Entry<T>(val value: T, val storedAt: Long)

    /**
     * The third argument true orders the map by access, so each get in read moves an entry to the
     * end and the eldest is the least recently used; removeEldestEntry runs after each put, and
     * with maxEntries 0 even the new entry is dropped.
     */
    private inner class Lru<T> : LinkedHashMap<String, Entry<T>>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Entry<T>>): Boolean = size > maxEntries

        @Synchronized
        fun read(id: String, now: Long): T? {
            val entry = get(id) ?: return null
            // An entry is still served at exactly ttlMillis old: stored at 1000 with a TTL of 500,
            // it is returned at 1500 and removed at 1501.
            if (now - entry.storedAt > ttlMillis) {
                remove(id)
                return null
            }
            return entry.value
        }

        @Synchronized
        fun write(id: String, value: T, now: Long) {
            put(id, Entry(value, now))
        }
    }

    private val videos = Lru<VideoMetadata>()
    private val channels = Lru<ChannelMetadata>()
    private val playlists = Lru<PlaylistMetadata>()

    fun getVideo(id: String, now: Long): VideoMetadata? = videos.read(id, now)
    fun putVideo(id: String, metadata: VideoMetadata, now: Long) = videos.write(id, metadata, now)
    fun getChannel(id: String, now: Long): ChannelMetadata? = channels.read(id, now)
    fun putChannel(id: String, metadata: ChannelMetadata, now: Long) = channels.write(id, metadata, now)
    fun getPlaylist(id: String, now: Long): PlaylistMetadata? = playlists.read(id, now)
    fun putPlaylist(id: String, metadata: PlaylistMetadata, now: Long) = playlists.write(id, metadata, now)
}
