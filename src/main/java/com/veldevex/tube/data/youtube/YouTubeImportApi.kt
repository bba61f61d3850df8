package com.veldevex.tube.data.youtube

import com.veldevex.tube.data.youtube.dto.LikedVideoSnippet
import com.veldevex.tube.data.youtube.dto.YtItem
import com.veldevex.tube.data.youtube.dto.YtPage
import com.veldevex.tube.data.youtube.dto.YtSnippet
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The parts of the YouTube Data API the import reads, for the account whose OAuth access token is
 * sent as "Bearer <token>".
 */
interface YouTubeImportApi {

    @GET("subscriptions?part=snippet&mine=true&maxResults=50")
    suspend fun getSubscriptions(
        @Header("Authorization") authorization: String,
        @Query("pageToken") pageToken: String?,
    ): YtPage<YtItem<YtSnippet>>

    @GET("playlists?part=snippet&mine=true&maxResults=50")
    suspend fun getPlaylists(
        @Header("Authorization") authorization: String,
        @Query("pageToken") pageToken: String?,
    ): YtPage<YtItem<YtSnippet>>

    @GET("videos?part=snippet&myRating=like&maxResults=50")
    suspend fun getLikedVideos(
        @Header("Authorization") authorization: String,
        @Query("pageToken") pageToken: String?,
    ): YtPage<YtItem<LikedVideoSnippet>>
}
