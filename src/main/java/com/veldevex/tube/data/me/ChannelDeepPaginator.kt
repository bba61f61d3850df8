package com.veldevex.tube.data.me

import com.veldevex.tube.data.extractor.NewPipeExtractorClient
import com.veldevex.tube.data.local.ChannelVideoCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.playlist.PlaylistInfo

/**
 * Pages back through a channel's uploads (its UU playlist) past what the feed holds, so older
 * weeks of the Me feed can be filled.
 */
class ChannelDeepPaginator(private val client: NewPipeExtractorClient) {

    /** One page of uploads; [nextPageUrl] is null on the last page. */
    data class DeepPage(val videos: List<ChannelVideoCache>, val nextPageUrl: String?)

    /** The first page when [pageUrl] is null, else the page it names. Null for non-UC ids. */
    suspend fun fetchPage(channelId: String, channelName: String, pageUrl: String?, now: Long): DeepPage? {
        if (!channelId.startsWith("UC")) return null
        val uploadsUrl = "https://www.youtube.com/playlist?list=UU${channelId.removePrefix("UC")}"
        val service = client.youtubeService
        return withContext(Dispatchers.IO) {
            val (items, next) = if (pageUrl == null) {
                PlaylistInfo.getInfo(service, uploadsUrl).let { it.relatedItems to it.nextPage }
            } else {
                PlaylistInfo.getMoreItems(service, uploadsUrl, Page(pageUrl)).let { it.items to it.nextPage }
            }
            DeepPage(
                items.map { item ->
                    ChannelVideoCache(
                        videoId = service.getStreamLHFactory().getId(item.url),
                        channelId = channelId,
                        channelName = item.uploaderName ?: channelName,
                        title = item.name,
                        thumbnailUrl = client.chooseBestUrl(item.thumbnails),
                        durationSeconds = item.duration.takeIf { it > 0 },
                        viewCount = item.viewCount.takeIf { it >= 0 },
                        uploadedAt = item.uploadDate?.instant()?.toEpochMilli(),
                        isShort = item.isShortFormContent,
                        fetchedAt = now,
                    )
                },
                next?.url,
            )
        }
    }
}
