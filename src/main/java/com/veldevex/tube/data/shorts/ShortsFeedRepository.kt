package com.veldevex.tube.data.shorts

import com.veldevex.tube.data.channel.ChannelDetailRepository
import com.veldevex.tube.data.channel.Page
import com.veldevex.tube.data.source.ContentService

/** One Short of the player feed. */
data class ShortsItem(
    val id: String,
    val title: String,
    val channelId: String?,
    val channelName: String,
    val channelAvatarUrl: String?,
    val thumbnailUrl: String?,
    val durationSeconds: Int,
    val viewCount: Long?,
)

/** A page of Shorts; [nextCursor] is null on the last one. */
data class ShortsPage(val items: List<ShortsItem>, val nextCursor: String?)

/** Shorts for the Shorts player: a channel's Shorts tab page by page. */
class ShortsFeedRepository(
    private val contentService: ContentService,
    private val channelDetailRepository: ChannelDetailRepository,
) {
    /** The channel's Shorts after [cursor] (null = the first page). */
    suspend fun loadChannelShortsPage(channelId: String, cursor: String?): ShortsPage {
        val page = channelDetailRepository.getShorts(channelId, cursor?.let { Page(it) })
        return ShortsPage(
            page.items.map {
                ShortsItem(it.id, it.title, channelId, "", null, it.thumbnailUrl, it.durationSeconds ?: 0, it.viewCount)
            },
            page.nextPage?.url,
        )
    }
}
