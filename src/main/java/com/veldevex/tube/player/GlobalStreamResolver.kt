package com.veldevex.tube.player

import com.veldevex.tube.data.extractor.NewPipeExtractorClient
import com.veldevex.tube.data.extractor.NewPipePriorityContext
import com.veldevex.tube.data.extractor.Priority
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.data.extractor.resolveStreams
import com.veldevex.tube.data.source.AvailabilityCheckType
import com.veldevex.tube.data.source.ContentService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The one way the app resolves streams: videos the backend reports unavailable are refused with
 * [ContentUnavailableException]; the rest go to the extractor on the IO dispatcher at [Priority].
 * Returns null for an id that is not a video id.
 */
class GlobalStreamResolver(
    private val extractorClient: NewPipeExtractorClient,
    private val contentService: ContentService,
) {
    suspend fun resolveStreams(
        videoId: String,
        forceRefresh: Boolean = false,
        priority: Priority = Priority.PLAYER,
    ): ResolvedStreams? {
        if (!contentService.verifyAvailable(AvailabilityCheckType.VIDEO, videoId)) {
            throw ContentUnavailableException(videoId)
        }
        return withContext(Dispatchers.IO) {
            val previous = NewPipePriorityContext.current.get()
            NewPipePriorityContext.current.set(priority)
            try {
                resolveStreams(extractorClient, videoId, forceRefresh)
            } finally {
                NewPipePriorityContext.current.set(previous)
            }
        }
    }
}
