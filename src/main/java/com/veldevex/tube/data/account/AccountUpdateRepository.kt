package com.veldevex.tube.data.account

import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import java.io.IOException
import kotlinx.coroutines.CancellationException

/**
 * Profile updates. The backend answers 400 for an invalid field, 403 for an age below the limit
 * and 429 with Retry-After when updates come too fast.
 */
class AccountUpdateRepository(private val api: AccountUpdateApi) {

    suspend fun updateProfile(request: UpdateProfileRequestDto): ProfileUpdateResult {
        val response = try {
            api.updateProfile(request)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            return ProfileUpdateResult.NetworkError(e)
        }
        val body = response.body()
        return when {
            response.isSuccessful && body != null -> ProfileUpdateResult.Success(body)
            response.code() == 400 -> ProfileUpdateResult.ValidationFailed(response.errorBody()?.string())
            response.code() == 403 -> ProfileUpdateResult.AgeIneligible
            response.code() == 429 ->
                ProfileUpdateResult.RateLimited(response.headers()["Retry-After"]?.toLongOrNull())
            else -> ProfileUpdateResult.Unknown(response.code())
        }
    }
}
