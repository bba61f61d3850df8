/*
 * Moshi-mapped event that reports a failed video download, with an optional reason and device
 * type.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

data class DownloadFailedEvent(
    @Json(name = "videoId") val videoId: String,
    @Json(name = "errorReason") val errorReason: String? = null,
    @Json(name = "deviceType") val deviceType: String? = "unknown"
)
