package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

/**
 * What the backend knows of one id: whether it may be shown and whether it is in the approved
 * registry.
 */
data class ContentStatusDto(
    @Json(name = "available") val available: Boolean,
    @Json(name = "inRegistry") val inRegistry: Boolean,
)
