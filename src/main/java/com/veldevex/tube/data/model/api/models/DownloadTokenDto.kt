/*
 * Moshi-mapped download token with its expiry time in milliseconds, where every field is nullable.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

data class DownloadTokenDto(
    @Json(name = "token") val token: String? = null,
    @Json(name = "expiresAtMillis") val expiresAtMillis: Long? = null,
    @Json(name = "videoId") val videoId: String? = null
)
