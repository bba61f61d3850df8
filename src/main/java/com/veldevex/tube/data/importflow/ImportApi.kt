package com.veldevex.tube.data.importflow

import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Checks import candidates against the registry. Known items come back APPROVED, new ones are
 * filed for review and come back PENDING, refused ones REJECTED. 429 means too many imports.
 */
interface ImportApi {

    @POST("v1/import")
    suspend fun resolve(@Body body: ImportRequestDto): Response<ImportResponseDto>
}

data class ImportRequestDto(
    @Json(name = "items") val items: List<ImportItemDto>,
)

/** [type] is CHANNEL, PLAYLIST or VIDEO. */
data class ImportItemDto(
    @Json(name = "youtubeId") val youtubeId: String,
    @Json(name = "type") val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String? = null,
)

data class ImportResponseDto(
    @Json(name = "results") val results: List<ImportResultDto>,
)

/** [channelName] and [durationSeconds] are filled for videos the registry knows. */
data class ImportResultDto(
    @Json(name = "youtubeId") val youtubeId: String,
    @Json(name = "type") val type: String,
    @Json(name = "status") val status: String,
    @Json(name = "channelName") val channelName: String? = null,
    @Json(name = "durationSeconds") val durationSeconds: Int? = null,
)
