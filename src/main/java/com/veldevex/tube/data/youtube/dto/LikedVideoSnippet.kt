/*
 * Moshi binds a JSON object's title, channelId and thumbnails keys here; all three are non-null.
 */
package com.veldevex.tube.data.youtube.dto

import com.squareup.moshi.Json

data class LikedVideoSnippet(
    @Json(name = "title") val title: String,
    @Json(name = "channelId") val channelId: String,
    @Json(name = "thumbnails") val thumbnails: YtThumbnails,
)
