package com.veldevex.tube.player

import android.content.Context
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The HTTP stack the players read media over. Cronet is not available to this build, so requests
 * go through one shared OkHttp client (its connection pool serves every player).
 */
class CronetDataSourceFactory(context: Context) {
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .build()

    private val factory: HttpDataSource.Factory = OkHttpDataSource.Factory(client)

    fun httpDataSourceFactory(): HttpDataSource.Factory = factory
}
