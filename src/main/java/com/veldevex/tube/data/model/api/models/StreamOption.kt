/*
 * Holds one stream choice decoded by Moshi from JSON, with each key bound through @Json to the
 * property of the same name.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so a JSON object missing any key still decodes,
 * and callers must null-check each value.
 */
data class StreamOption(
    @Json(name = "id") val id: String? = null,
    @Json(name = "qualityLabel") val qualityLabel: String? = null,
    @Json(name = "mimeType") val mimeType: String? = null,
    @Json(name = "requiresMerging") val requiresMerging: Boolean? = null,
    @Json(name = "progressiveUrl") val progressiveUrl: String? = null,
    @Json(name = "videoUrl") val videoUrl: String? = null,
    @Json(name = "audioUrl") val audioUrl: String? = null,
    @Json(name = "fileSize") val fileSize: Long? = null,
    @Json(name = "bitrate") val bitrate: Int? = null,
)
