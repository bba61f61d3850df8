package com.veldevex.tube.data.account

import com.veldevex.tube.data.account.dto.AccountDto
import com.veldevex.tube.data.account.dto.UpdateProfileRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST

/** The backend's account calls; the caller is the signed-in Firebase user. */
interface AccountService {
    /** The caller's account; a new user gets one with status "pending_profile". */
    @GET("account")
    suspend fun getAccount(): AccountDto

    @PATCH("account")
    suspend fun updateProfile(@Body request: UpdateProfileRequestDto): AccountDto

    @POST("account/verification-email")
    suspend fun sendVerificationEmail(): Response<Unit>

    @POST("account/password-reset")
    suspend fun sendPasswordResetEmail(@Body body: Map<String, String>): Response<Unit>
}
