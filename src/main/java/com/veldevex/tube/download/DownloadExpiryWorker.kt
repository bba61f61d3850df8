/*
 * A WorkManager job that deletes expired cached media by handing the storage to the expiry policy,
 * then reports success.
 */
package com.veldevex.tube.download

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.download.impl.CacheStorage
import app.download.impl.ExpiryPolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The extra storage and policy parameters mean WorkManager's default factory cannot build this
 * worker, so a custom WorkerFactory must supply them.
 */
class DownloadExpiryWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val storage: CacheStorage,
    private val expiryPolicy: ExpiryPolicy
) : CoroutineWorker(context, workerParams) {

    // Expiry cleanup touches storage, so it runs on the IO dispatcher
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        expiryPolicy.deleteExpiredMedia(storage)
        // Success is reached only when deleteExpiredMedia returns normally; an exception from it
        // propagates out of doWork.
        Result.success()
    }
}
