/*
 * Patches the account like AccountService.updateProfile, but returns a Response, so callers read
 * status codes and headers themselves.
 */
package com.veldevex.tube.data.account

import com.veldevex.tube.data.account.dto.AccountDto
import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH

interface AccountUpdateApi {

    @PATCH("v1/account")
    suspend fun updateProfile(@Body body: UpdateProfileRequestDto): Response<AccountDto>
}
