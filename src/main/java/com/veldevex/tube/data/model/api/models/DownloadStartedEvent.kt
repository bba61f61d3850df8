/*
 * Moshi-mapped event that reports a started video download, with its quality and an optional
 * device type.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

data class DownloadStartedEvent(
    @Json(name = "videoId") val videoId: String,
    @Json(name = "quality") val quality: String,
    @Json(name = "deviceType") val deviceType: String? = "unknown"
)
