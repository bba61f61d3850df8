package com.veldevex.tube.ui

import android.content.Context
import app.di.ApplicationComponent
import app.download.impl.CacheStorage
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes the downloaded files of [source] that the expiry policy says are stale. */
class PurgeStaleDownloadsUseCase(private val source: CacheStorage, private val context: Context) {
    suspend fun invoke() = withContext(Dispatchers.IO) {
        EntryPoints.get(context.applicationContext, ApplicationComponent::class.java).expiryPolicy.get()
            .deleteExpiredMedia(source)
    }
}
