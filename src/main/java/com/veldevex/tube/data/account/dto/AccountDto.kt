package com.veldevex.tube.data.account.dto

/** The backend's account; dateOfBirth is yyyy-MM-dd, phoneNumber E.164, status e.g. "active". */
data class AccountDto(
    val uid: String,
    val email: String?,
    val displayName: String?,
    val dateOfBirth: String?,
    val phoneNumber: String?,
    val status: String,
    val role: String,
)
