/*
 * Moshi reads one thumbnail's url key from JSON into this class.
 */
package com.veldevex.tube.data.youtube.dto

import com.squareup.moshi.Json

data class YtThumbnailEntry(@Json(name = "url") val url: String)
