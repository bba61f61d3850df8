package com.veldevex.tube.data.youtube.dto

import com.squareup.moshi.Json

/** The sizes YouTube offers for one image; any of them may be missing. */
data class YtThumbnails(
    @Json(name = "default") val default: YtThumbnailEntry? = null,
    @Json(name = "medium") val medium: YtThumbnailEntry? = null,
    @Json(name = "high") val high: YtThumbnailEntry? = null,
)
