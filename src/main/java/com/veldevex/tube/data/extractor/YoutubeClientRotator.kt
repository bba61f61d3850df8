package com.veldevex.tube.data.extractor

import java.util.concurrent.ConcurrentHashMap

/** The YouTube client the extractor asks for streams. */
enum class ClientType { ANDROID_VR, IOS, WEB }

/**
 * Per video, the client to try next: each failure moves a video on to the next client in
 * [ClientType] order, and a completed fetch resets it.
 */
class YoutubeClientRotator {
    private val current = ConcurrentHashMap<String, ClientType>()

    fun initialClient(iosEnabled: Boolean): ClientType = if (iosEnabled) ClientType.IOS else ClientType.ANDROID_VR

    fun currentClient(videoId: String, iosEnabled: Boolean): ClientType = current.computeIfAbsent(videoId) { initialClient(iosEnabled) }

    fun nextClient(videoId: String): ClientType {
        val entries = ClientType.entries
        return current.compute(videoId) { _, client ->
            entries[((client ?: ClientType.ANDROID_VR).ordinal + 1) % entries.size]
        }!!
    }

    fun reset(videoId: String) {
        current.remove(videoId)
    }
}
