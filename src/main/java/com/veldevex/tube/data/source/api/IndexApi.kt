package com.veldevex.tube.data.source.api

import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Hands the videos the app has seen on a channel or playlist to the backend's index. */
interface IndexApi {

    @POST("v1/index")
    suspend fun submit(@Body body: IndexSubmissionDto): Response<Unit>
}

/** [sourceType] is "channel" or "playlist", the list [videos] were read from. */
data class IndexSubmissionDto(
    @Json(name = "sourceType") val sourceType: String,
    @Json(name = "sourceId") val sourceId: String,
    @Json(name = "videos") val videos: List<IndexedVideoDto>,
)

data class IndexedVideoDto(
    @Json(name = "videoId") val videoId: String,
    @Json(name = "title") val title: String,
    @Json(name = "channelId") val channelId: String? = null,
    @Json(name = "channelName") val channelName: String? = null,
    @Json(name = "durationSeconds") val durationSeconds: Long? = null,
    @Json(name = "uploadedAt") val uploadedAt: Long? = null,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
    @Json(name = "isShort") val isShort: Boolean = false,
)
