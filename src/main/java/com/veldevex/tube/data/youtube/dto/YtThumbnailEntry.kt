package com.veldevex.tube.data.youtube.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only url is read; an entry without a url fails parsing.
 */
@JsonClass(generateAdapter = true)
data class YtThumbnailEntry(@Json(name = "url") val url: String)
