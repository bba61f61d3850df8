/*
 * Builds a channel header from the channel's info. When that load fails and the ID starts with
 * "UC", it falls back to a minimal header built from the matching "UU" playlist. A successful
 * load, a successful fallback and a final failure each record one telemetry entry, timed from
 * loadStartMs. If the fallback also fails, the original error is recorded and rethrown, not the
 * fallback's.
 */
package com.veldevex.tube.data.channel

import android.util.Log
import com.veldevex.tube.data.extractor.NewPipePriorityContext
import com.veldevex.tube.data.extractor.Priority
import org.schabi.newpipe.extractor.playlist.PlaylistInfo
import java.util.concurrent.CancellationException

// Fetches the playlist at VISIBLE_INTERACTIVE priority, restoring the previous priority afterwards.
private fun fetchPlaylistInfo(repo: NewPipeChannelDetailRepository, url: String): PlaylistInfo {
    // The prior priority is captured so the finally block can restore it even when getInfo throws,
    // leaving later calls on this context unaffected.
    val prev = NewPipePriorityContext.current.get()
    NewPipePriorityContext.current.set(
        Priority.VISIBLE_INTERACTIVE
    )
    return try {
        PlaylistInfo.getInfo(repo.youtubeService, url)
    } finally {
        NewPipePriorityContext.current.set(prev)
    }
}

internal suspend fun NewPipeChannelDetailRepository.loadChannelHeader(
    channelId: String,
    forceRefresh: Boolean
): ChannelHeader {
    val loadStartMs = System.currentTimeMillis()
    try {
        val info = getChannelInfo(channelId, forceRefresh)
        val header = toChannelHeader(info)
        telemetry.recordChannelHeaderLoad(
            channelId,
            System.currentTimeMillis() - loadStartMs,
            true
        )
        return header
    } catch (originalError: CancellationException) {
        // Cancellation is caught before Throwable so it is rethrown without telemetry and never
        // triggers the fallback.
        throw originalError
    } catch (originalError: Throwable) {
        // Only "UC" IDs have a derivable uploads playlist; any other ID goes straight to failure
        // telemetry.
        if (channelId.startsWith("UC")) {
            try {
                // For example, "UCabc123" becomes "UUabc123".
                val uploadsPlaylistId = "UU${channelId.removePrefix("UC")}"
                val playlistInfo = retryNewPipeRateLimiterTimeout(
                    "UU header fallback $channelId"
                ) {
                    fetchPlaylistInfo(
                        this@loadChannelHeader,
                        "https://www.youtube.com/playlist?list=$uploadsPlaylistId"
                    )
                }
                Log.w(
                    "ChannelDetailRepo",
                    "Channel page failed for $channelId; using UU playlist fallback header",
                    originalError
                )
                telemetry.recordChannelHeaderLoad(
                    channelId,
                    System.currentTimeMillis() - loadStartMs,
                    true
                )
                // The fallback header carries only the ID, the uploader name (or the ID when that
                // name is null) and an avatar; every other field is null, empty or false.
                return ChannelHeader(
                    channelId,
                    playlistInfo.uploaderName ?: channelId,
                    chooseBestUrl(playlistInfo.uploaderAvatars),
                    null,
                    null,
                    null,
                    null,
                    null,
                    emptyList(),
                    null,
                    null,
                    null,
                    false,
                    emptyList()
                )
            } catch (e: CancellationException) {
                throw e
            } catch (fallbackError: Exception) {
                // The fallback error is only logged; control falls through to record and rethrow
                // originalError.
                Log.w(
                    "ChannelDetailRepo",
                    "UU playlist fallback also failed for $channelId",
                    fallbackError
                )
            }
        }

        // The failure reason is the original error's simple class name, or "Unknown" when it has
        // none, such as for an anonymous class.
        telemetry.recordChannelHeaderLoad(
            channelId,
            System.currentTimeMillis() - loadStartMs,
            false,
            originalError::class.simpleName ?: "Unknown"
        )
        throw originalError
    }
}
