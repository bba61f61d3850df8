package com.veldevex.tube.data.source

import app.auth.AccountStatusInterceptor
import app.auth.AuthRepository
import app.auth.FirebaseAuthInterceptor
import com.google.firebase.auth.FirebaseAuth
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.veldevex.tube.data.account.AccountService
import com.veldevex.tube.data.approvals.dto.FirestoreTimestampAdapter
import com.veldevex.tube.di.OffsetDateTimeAdapter
import network.headers.DeviceIdInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.server.BackendStandIn

/**
 * The backend chain app.di.SwitchingProvider2 builds (ids 10–15 and 30: Moshi with its adapters,
 * the client with the device-id, Firebase token and account-status interceptors, Retrofit),
 * pointed at the backend stand-in on an ephemeral port of 127.0.0.1, signing in through the
 * Firebase Auth stand-in.
 */
class BackendGraph : AutoCloseable {
    val server = BackendStandIn().start()
    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    val authRepository = AuthRepository(firebaseAuth) { api<AccountService>() }
    val moshi: Moshi = Moshi.Builder().add(OffsetDateTimeAdapter()).add(FirestoreTimestampAdapter())
        .addLast(KotlinJsonAdapterFactory()).build()
    private val tokens = FirebaseAuthInterceptor(firebaseAuth)
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(DeviceIdInterceptor(tokens, "test-device"))
                .addInterceptor(tokens)
                .addInterceptor(AccountStatusInterceptor(firebaseAuth, authRepository, moshi))
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    inline fun <reified T> api(): T = retrofit.create(T::class.java)

    /** Signs [email] in with the Firebase Auth stand-in, registering it on first use. */
    fun signIn(email: String) {
        val created = firebaseAuth.createUserWithEmailAndPassword(email, "secret1")
        // The stand-in's tasks are complete when returned.
        (if (created.isSuccessful) created else firebaseAuth.signInWithEmailAndPassword(email, "secret1")).result
    }

    override fun close() {
        firebaseAuth.signOut()
        server.close()
    }
}
