package com.veldevex.tube.data.account.dto

import com.squareup.moshi.Json

/**
 * The signed-in user's account as the backend holds it. [status] is active, pending_profile,
 * deleted or blocked; [dateOfBirth] is an ISO date.
 */
data class AccountDto(
    @Json(name = "uid") val uid: String,
    @Json(name = "email") val email: String? = null,
    @Json(name = "displayName") val displayName: String? = null,
    @Json(name = "dateOfBirth") val dateOfBirth: String? = null,
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "status") val status: String,
    @Json(name = "role") val role: String,
)
