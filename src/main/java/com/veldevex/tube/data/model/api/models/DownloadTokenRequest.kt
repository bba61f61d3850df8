/*
 * Moshi-mapped request body that states whether the EULA was accepted.
 */
package com.veldevex.tube.data.model.api.models

import com.squareup.moshi.Json

data class DownloadTokenRequest(
    @Json(name = "eulaAccepted") val eulaAccepted: Boolean
)
