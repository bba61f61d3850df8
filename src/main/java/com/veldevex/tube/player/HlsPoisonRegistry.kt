package com.veldevex.tube.player

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/** Videos whose HLS source must not be used again (the player falls back to DASH or progressive). */
class HlsPoisonRegistry {
    private val poisoned = ConcurrentHashMap<String, String>()

    fun poisonHls(videoId: String, reason: String) {
        poisoned[videoId] = reason
        Log.d("HlsPoisonRegistry", "HLS poisoned for $videoId: $reason")
    }

    fun isHlsPoisoned(videoId: String): Boolean = poisoned.containsKey(videoId)
}
