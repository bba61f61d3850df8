package com.veldevex.tube.data.account.dto

import com.squareup.moshi.Json

/** Only the fields that are set are changed. [phone] is in E.164 form. */
data class UpdateProfileRequestDto(
    @Json(name = "displayName") val displayName: String? = null,
    @Json(name = "dateOfBirth") val dateOfBirth: String? = null,
    @Json(name = "phone") val phone: String? = null,
)
