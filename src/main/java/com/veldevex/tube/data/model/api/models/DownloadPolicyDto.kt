/*
 * Moshi-mapped download permission answer whose three fields are all nullable, so callers must
 * handle an absent value.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

data class DownloadPolicyDto(
    @Json(name = "allowed") val allowed: Boolean? = null,
    @Json(name = "reason") val reason: String? = null,
    @Json(name = "requiresEula") val requiresEula: Boolean? = null
)
