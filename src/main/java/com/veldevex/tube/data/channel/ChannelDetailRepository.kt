package com.veldevex.tube.data.channel

/** A channel's header and its paged tabs; a null page asks for the first one. */
interface ChannelDetailRepository {
    suspend fun getChannelHeader(channelId: String, forceRefresh: Boolean = false): ChannelHeader

    /** Uploads through the channel's uploads playlist; IOException when the caller must use [getVideosViaChannelTab]. */
    suspend fun getVideos(channelId: String, page: Page?): ChannelPage<ChannelVideo>

    suspend fun getVideosViaChannelTab(channelId: String, page: Page?): ChannelPage<ChannelVideo>

    suspend fun getShorts(channelId: String, page: Page?): ChannelPage<ChannelShort>

    suspend fun getLiveStreams(channelId: String, page: Page?): ChannelPage<ChannelLiveStream>

    suspend fun getPlaylists(channelId: String, page: Page?): ChannelPage<ChannelPlaylist>
}
