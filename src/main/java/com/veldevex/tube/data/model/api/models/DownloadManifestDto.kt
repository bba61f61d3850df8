/*
 * Moshi-mapped download manifest for a video, with separate lists of video and audio StreamOption
 * entries.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

/**
 * Every field is nullable, so callers must handle values missing from the JSON.
 */
data class DownloadManifestDto(
    @Json(name = "videoId") val videoId: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "expiresAtMillis") val expiresAtMillis: Long? = null,
    @Json(name = "videoStreams") val videoStreams: List<StreamOption>? = null,
    @Json(name = "audioStreams") val audioStreams: List<StreamOption>? = null
)
