/*
 * Returns channel info from a 30-minute cache unless forceRefresh is set, and otherwise shares one
 * fetch per channel among concurrent callers. In this code, the cache and the in-flight map are
 * touched only under cacheMutex, while the fetch itself runs in channelInfoScope outside the lock.
 */
package com.veldevex.tube.data.channel

import android.util.Log
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock
import org.schabi.newpipe.extractor.channel.ChannelInfo

internal suspend fun NewPipeChannelDetailRepository.loadChannelInfo(
    channelId: String,
    forceRefresh: Boolean
): ChannelInfo {
    if (!forceRefresh) {
        cacheMutex.withLock {
            channelInfoCache[channelId]?.let { entry ->
                // Entries expire after 30 minutes.
                if (System.currentTimeMillis() - entry.timestamp > 1_800_000L) {
                    // A stale entry is dropped, and control falls through to a fresh fetch.
                    channelInfoCache.remove(channelId)
                } else {
                    Log.d("ChannelDetailRepo", "Cache hit for channel: $channelId")
                    // Returning from inside withLock still releases the mutex.
                    return entry.value
                }
            }
        }
    }

    val deferred = cacheMutex.withLock {
        val existing = inflightChannelInfo[channelId]
        // A completed deferred is not reused, whether it succeeded or failed, so a failed fetch is
        // retried on the next call.
        if (existing != null && !existing.isCompleted) {
            Log.d("ChannelDetailRepo", "Joining in-flight channel-info fetch for $channelId")
            existing
        } else {
            // Checking and registering under the same lock stops two callers from both starting a
            // fetch. Because the job runs in channelInfoScope, a cancelled caller stops only its
            // own await.
            channelInfoScope.async {
                // Remove the in-flight entry only while it is still this job, so a newer
                // registration for the same channel is left in place.
                val job = coroutineContext[Job]
                try {
                    fetchAndCacheChannelInfo(channelId)
                } finally {
                    cacheMutex.withLock {
                        if (inflightChannelInfo[channelId] === job) {
                            inflightChannelInfo.remove(channelId)
                        }
                    }
                }
            }.also { inflightChannelInfo[channelId] = it }
        }
    }
    // await rethrows a failed fetch's exception to every joined caller.
    return deferred.await()
}
