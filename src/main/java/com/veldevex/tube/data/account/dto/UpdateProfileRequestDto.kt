package com.veldevex.tube.data.account.dto

/** Profile fields to change; null fields are left as they are. */
data class UpdateProfileRequestDto(
    val displayName: String? = null,
    val dateOfBirth: String? = null,
    val phone: String? = null,
)
