package com.veldevex.tube.data.youtube.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only channelId is read; Moshi fails parsing when that key is missing.
 */
@JsonClass(generateAdapter = true)
data class YtResourceId(@Json(name = "channelId") val channelId: String)
