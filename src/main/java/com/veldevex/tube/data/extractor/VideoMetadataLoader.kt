/*
 * Builds a VideoMetadata summary for one video ID through NewPipe's stream extraction, after
 * checking the ID format and applying the iOS fetch setting under the class lock that
 * resolveStreams also takes. Malformed IDs and results of StreamType.NONE give null; failures are
 * rethrown, wrapped unless they are IOException or ExtractionException.
 */
package com.veldevex.tube.data.extractor

import java.io.IOException
import org.schabi.newpipe.extractor.exceptions.ExtractionException
import org.schabi.newpipe.extractor.stream.StreamInfo
import org.schabi.newpipe.extractor.stream.StreamType

/** Fetches and assembles lightweight video metadata via NewPipe's stream extractor. */
internal fun loadVideoMetadata(client: NewPipeExtractorClient, id: String): VideoMetadata? {
    if (!NewPipeExtractorClient.YOUTUBE_ID_PATTERN.matcher(id).matches()) {
        return null
    }
    val info = runCatching {
        val link = client.streamLinkHandlerFactory.fromId(id)
        val extractor = client.youtubeService.getStreamExtractor(link)
        // Extractor settings are applied under the shared class lock.
        synchronized(NewPipeExtractorClient::class.java) {
            client.applyIosFetchSetting()
        }
        StreamInfo.getInfo(extractor)
    }.getOrElse { throwable ->
        when (throwable) {
            is IOException, is ExtractionException -> throw throwable
            else -> throw ExtractionException("Unexpected video extraction failure", throwable)
        }
    }
    if (info.streamType == StreamType.NONE) {
        return null
    }
    // Blank uploader names and descriptions become null, as do durations of zero or less and
    // negative view counts; a duration of 0 gives null durationSeconds.
    return VideoMetadata(
        title = info.name,
        channelName = info.uploaderName?.takeIf { it.isNotBlank() },
        description = info.description?.content?.takeIf { it.isNotBlank() },
        thumbnailUrl = client.chooseBestUrl(info.thumbnails),
        durationSeconds = info.duration.takeIf { it > 0 }?.toInt(),
        viewCount = info.viewCount.takeIf { it >= 0 },
    )
}
