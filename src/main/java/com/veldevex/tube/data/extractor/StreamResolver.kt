/*
 * Resolves playable streams for a video ID, serving a usable cached entry unless forceRefresh is
 * set, or else fetching through NewPipe under the class-wide lock with a client picked by the
 * rotator. Non-live results are cached under streamCacheLock, and every fetch that completes
 * resets the rotator's state for the ID. An ExtractionException mentioning visitorData triggers
 * one repeat fetch. If that repeat yields nothing, the rotator advances when rotation is on,
 * metrics record the error and the original throwable is rethrown.
 */
package com.veldevex.tube.data.extractor

import com.veldevex.tube.data.model.ContentType
import java.io.IOException
import java.util.concurrent.CancellationException
import org.schabi.newpipe.extractor.exceptions.ExtractionException
import org.schabi.newpipe.extractor.stream.StreamInfo

/** Resolves playable stream sources with caching and client rotation. */
internal fun resolveStreams(
    client: NewPipeExtractorClient,
    videoId: String,
    forceRefresh: Boolean,
): ResolvedStreams? {
    // IDs that fail the pattern return null before any cache, metrics or rotator access.
    if (!NewPipeExtractorClient.YOUTUBE_ID_PATTERN.matcher(videoId).matches()) return null
    val now = client.clock()
    if (!forceRefresh) {
        // Read under streamCacheLock, the lock also taken for writes below; an entry qualifies
        // only if isStreamCacheUsable accepts its liveness and its age against the single clock
        // reading above, and its timebaseVersion is 1.
        val cached = synchronized(client.streamCacheLock) {
            client.streamCache[videoId]?.takeIf { entry ->
                NewPipeExtractorClient.isStreamCacheUsable(
                    isLive = entry.value.isLive,
                    ageMillis = now - entry.timestamp,
                    hasCorrectVersion = entry.timebaseVersion == 1
                )
            }
        }
        // A hit returns the cached value without touching the rotator or the extractor.
        if (cached != null) {
            client.metrics.onTypeSelected(ContentType.VIDEOS, 1)
            return cached.value
        }
    }
    // Reached on a cache miss or a forced refresh; startTime is the base for the elapsed time
    // reported on success.
    client.metrics.onTypeRetry(ContentType.VIDEOS, 1)
    val startTime = client.clock()
    try {
        val streamId = client.streamLinkHandlerFactory.fromId(videoId)
        val extractor = client.youtubeService.getStreamExtractor(streamId)
        // Client selection, applying its setting and the fetch share the class lock also taken by
        // loadVideoMetadata.
        val (selectedClient, streamInfo) = synchronized(NewPipeExtractorClient::class.java) {
            // With rotation on, the rotator picks this ID's client and its setting is applied;
            // otherwise the initial client is used with the iOS fetch setting. The setting and
            // fetchPage share one locked block, so no other caller that takes this lock can change
            // the setting between them.
            val chosen = if (client.featureFlags.isClientRotationEnabled) {
                val clientType = client.clientRotator.currentClient(videoId, client.featureFlags.isIosFetchEnabled)
                client.applyClientSetting(clientType)
                clientType
            } else {
                val clientType = client.clientRotator.initialClient(client.featureFlags.isIosFetchEnabled)
                client.applyIosFetchSetting()
                clientType
            }
            extractor.fetchPage()
            chosen to StreamInfo.getInfo(extractor)
        }
        val fetchedAt = client.clock()
        val resolved = client.toResolvedStreams(
            streamInfo, videoId, fetchedAt, with(client) { selectedClient.toExtractionClient() }
        )
        // Live results are returned but never stored, so each request for a live video fetches
        // again.
        if (resolved != null) {
            if (!resolved.isLive) {
                synchronized(client.streamCacheLock) {
                    client.streamCache[videoId] = NewPipeExtractorClient.CacheEntry(resolved, fetchedAt)
                }
            }
            client.clientRotator.reset(videoId)
            client.metrics.onTimestampMessage(client.clock() - startTime, videoId)
        } else {
            // A null conversion still resets the rotator and returns null, with no error or timing
            // reported.
            client.clientRotator.reset(videoId)
        }
        return resolved
    } catch (cancel: CancellationException) {
        // Cancellation is rethrown as is, skipping the repeat attempt, rotation and error metrics.
        throw cancel
    } catch (throwable: Throwable) {
        // Only an ExtractionException whose message contains visitorData, in any letter case,
        // earns the single repeat attempt.
        val wasVisitorDataError = throwable is ExtractionException &&
            throwable.message?.contains("visitorData", ignoreCase = true) == true
        if (wasVisitorDataError) {
            try {
                val streamId = client.streamLinkHandlerFactory.fromId(videoId)
                val (selectedClient, streamInfo) = synchronized(NewPipeExtractorClient::class.java) {
                    val chosen = if (client.featureFlags.isClientRotationEnabled) {
                        val clientType = client.clientRotator.currentClient(videoId, client.featureFlags.isIosFetchEnabled)
                        client.applyClientSetting(clientType)
                        clientType
                    } else {
                        val clientType = client.clientRotator.initialClient(client.featureFlags.isIosFetchEnabled)
                        client.applyIosFetchSetting()
                        clientType
                    }
                    // Here the extractor is created inside the lock, after the client setting has
                    // been applied.
                    val extractor = client.youtubeService.getStreamExtractor(streamId)
                    extractor.fetchPage()
                    chosen to StreamInfo.getInfo(extractor)
                }
                val fetchedAt = client.clock()
                val resolved = client.toResolvedStreams(
                    streamInfo, videoId, fetchedAt, with(client) { selectedClient.toExtractionClient() }
                )
                // Only a non-null result returns; a null result, or any non-cancellation failure
                // of the repeat, falls through to handling of the original throwable.
                if (resolved != null) {
                    if (!resolved.isLive) {
                        synchronized(client.streamCacheLock) {
                            client.streamCache[videoId] = NewPipeExtractorClient.CacheEntry(resolved, fetchedAt)
                        }
                    }
                    client.clientRotator.reset(videoId)
                    client.metrics.onTimestampMessage(client.clock() - startTime, videoId)
                    return resolved
                }
            } catch (cancel2: CancellationException) {
                throw cancel2
            } catch (_: Throwable) {
                // Retry failed, propagate the original error
            }
        }
        // The rotator advances for this ID only when rotation is enabled.
        if (client.featureFlags.isClientRotationEnabled) {
            client.clientRotator.nextClient(videoId)
        }
        client.metrics.onError(videoId, throwable)
        // IOException and ExtractionException propagate unchanged; any other throwable is wrapped
        // in an ExtractionException with the original as its cause.
        throw when (throwable) {
            is IOException, is ExtractionException -> throwable
            else -> ExtractionException("Unexpected stream extraction failure", throwable)
        }
    }
}
