package com.veldevex.tube.data.playlist

import com.veldevex.tube.data.channel.Page

/** A playlist's header and its items, page by page. */
interface PlaylistDetailRepository {
    /** [fallbackTitle] names a playlist whose page has no title; [useCache] allows a header fetched before. */
    suspend fun getHeader(playlistId: String, excluded: Boolean, fallbackTitle: String?, useCache: Boolean): PlaylistHeader

    /** The items after [page] (null = the first page), numbered from [startOffset]. */
    suspend fun getItems(playlistId: String, page: Page?, startOffset: Int): PlaylistItemsPage

    /** The "UC…" id of the channel [channelReference] (an id or a channel URL) names; null if none. */
    suspend fun resolveCanonicalChannelId(channelReference: String): String?
}

data class PlaylistHeader(
    val id: String,
    val title: String,
    val channelId: String?,
    val channelName: String?,
    val parentChannelUrl: String?,
    val thumbnailUrl: String?,
    val bannerUrl: String?,
    val itemCount: Long?,
    val totalDurationSeconds: Long?,
    val category: String?,
    val excluded: Boolean,
    val isChannelLinkable: Boolean,
    val isChannelApproved: Boolean = false,
)

data class PlaylistItem(
    val videoId: String,
    val title: String,
    val position: Int,
    val durationSeconds: Int?,
    val channelName: String?,
    val viewCount: Long?,
    val thumbnailUrl: String?,
)

/** [nextPage] is null on the last page; [nextItemOffset] numbers the next page's first item. */
data class PlaylistItemsPage(val items: List<PlaylistItem>, val nextPage: Page?, val nextItemOffset: Int)
