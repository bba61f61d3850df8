package com.veldevex.tube.data.youtube.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so Moshi rejects a snippet missing any of them.
 */
@JsonClass(generateAdapter = true)
data class LikedVideoSnippet(
    @Json(name = "title") val title: String,
    @Json(name = "channelId") val channelId: String,
    @Json(name = "thumbnails") val thumbnails: YtThumbnails,
)
