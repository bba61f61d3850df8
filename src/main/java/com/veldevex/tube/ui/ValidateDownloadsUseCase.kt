/*
 * Runs on the IO dispatcher and takes the download list from the application component under its
 * name playerSettings. It holds that list's mutex while syncing it with storage, so other holders
 * of the same mutex wait.
 */
package com.veldevex.tube.ui

import android.content.Context
import app.di.ApplicationComponent
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** Drops finished downloads whose file is gone from the download list. */
class ValidateDownloadsUseCase(private val context: Context) {
    suspend fun invoke() = withContext(Dispatchers.IO) {
        val downloads = EntryPoints.get(context.applicationContext, ApplicationComponent::class.java).playerSettings.get()
        downloads.mutex.withLock { downloads.syncWithStorage() }
    }
}
