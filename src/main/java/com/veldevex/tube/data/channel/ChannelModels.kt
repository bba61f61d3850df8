package com.veldevex.tube.data.channel

import java.time.Instant

/** Continuation cursor of a channel or playlist list: the extractor's page. */
typealias Page = org.schabi.newpipe.extractor.Page

/** The tabs of the channel screen, in display order. */
enum class ChannelTab { VIDEOS, LIVE, SHORTS, PLAYLISTS, ABOUT }

/** One page of a channel list; [nextPage] is null on the last page. */
data class ChannelPage<T>(val items: List<T>, val nextPage: Page?)

data class ChannelLink(val name: String, val url: String)

data class ChannelHeader(
    val id: String,
    val title: String,
    val avatarUrl: String?,
    val bannerUrl: String?,
    val subscriberCount: Long?,
    val shortDescription: String?,
    val summaryLine: String?,
    val fullDescription: String?,
    val links: List<ChannelLink>,
    val location: String?,
    val joinedDate: Instant?,
    val totalViews: Long?,
    val isVerified: Boolean,
    val tags: List<String>,
)

data class ChannelVideo(
    val id: String,
    val title: String,
    val uploaderName: String?,
    val thumbnailUrl: String?,
    val durationSeconds: Long?,
    val viewCount: Long?,
    val publishedTime: Instant?,
)

data class ChannelShort(
    val id: String,
    val title: String,
    val thumbnailUrl: String?,
    val durationSeconds: Int?,
    val viewCount: Long?,
)

/** An entry of the live tab: live now, scheduled, or a past broadcast. */
data class ChannelLiveStream(
    val id: String,
    val title: String,
    val uploaderName: String?,
    val thumbnailUrl: String?,
    val liveStreamUrl: String,
    val isLiveNow: Boolean,
    val isUpcoming: Boolean,
    val scheduledStartTime: Instant?,
    val durationSeconds: Int?,
    val viewCount: Long?,
    val publishedTime: Instant?,
    val qualityLabel: String? = null,
)

data class ChannelPlaylist(
    val id: String,
    val title: String,
    val thumbnailUrl: String?,
    val uploaderName: String?,
    val itemCount: Long?,
)
