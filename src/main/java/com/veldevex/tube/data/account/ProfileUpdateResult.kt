package com.veldevex.tube.data.account

import com.veldevex.tube.data.account.dto.AccountDto

sealed class ProfileUpdateResult {
    /** [response] is the account as stored after the update. */
    data class Success(val response: AccountDto) : ProfileUpdateResult()
    data class RateLimited(val retryAfterSeconds: Long?) : ProfileUpdateResult()
    data class NetworkError(val cause: Throwable) : ProfileUpdateResult()
    data class ValidationFailed(val message: String?) : ProfileUpdateResult()
    /** The date of birth makes the user younger than the backend allows. */
    object AgeIneligible : ProfileUpdateResult()
    data class Unknown(val code: Int) : ProfileUpdateResult()
}
