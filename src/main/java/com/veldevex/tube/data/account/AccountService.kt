package com.veldevex.tube.data.account

import com.veldevex.tube.data.account.dto.AccountDto
import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

/** The signed-in user's account on the backend. */
interface AccountService {

    @GET("v1/account")
    suspend fun getAccount(): AccountDto

    /** Completes the profile after the first sign-in; 403 when the date of birth is too young. */
    @PATCH("v1/account")
    suspend fun updateProfile(@Body request: UpdateProfileRequestDto): AccountDto

    @POST("v1/account/verification-email")
    suspend fun sendVerificationEmail(): Response<Unit>

    /** The body is `{"email": ...}`; the call needs no signed-in user. */
    @POST("v1/account/password-reset")
    suspend fun sendPasswordResetEmail(@Body body: Map<String, String>): Response<Unit>

    @DELETE("v1/account")
    suspend fun deleteAccountRequest(): Response<Unit>
}
