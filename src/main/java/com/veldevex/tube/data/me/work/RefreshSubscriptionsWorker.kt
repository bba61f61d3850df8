/*
 * Runs the Me feed refresh as a WorkManager job in two stages. When an account is active, its
 * subscriptions are first pulled through the sync manager. The repository then refreshes every
 * feed, forced only when the input data asks for it. A failed pull is logged and the refresh still
 * goes ahead on the local subscriptions, while a failed refresh asks WorkManager to retry.
 */
package com.veldevex.tube.data.me.work

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.auth.AccountRepository
import com.veldevex.tube.data.local.ChannelVideoCacheDao
import com.veldevex.tube.data.me.MeFeedRepository
import com.veldevex.tube.data.me.MeRefreshTelemetry
import com.veldevex.tube.data.sync.SyncManager
import kotlinx.coroutines.CancellationException

/**
 * Background refresh of the Me feed: pulls the signed-in account's subscriptions first, then
 * refreshes the channel feeds ([KEY_FORCE] skips the staleness and backoff checks).
 */
class RefreshSubscriptionsWorker(
    context: Context,
    params: WorkerParameters,
    private val meFeedRepository: MeFeedRepository,
    private val telemetry: MeRefreshTelemetry,
    private val channelVideoCacheDao: ChannelVideoCacheDao,
    private val syncManager: SyncManager,
    private val accountRepository: AccountRepository,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val uid = accountRepository.activeId.value
        // A null or empty id means no one is signed in, so the pull is skipped.
        if (!uid.isNullOrEmpty()) {
            try {
                syncManager.pullAll(uid)
            } catch (e: Exception) {
                // CancellationException is an Exception, so it is rethrown here; otherwise this
                // catch would swallow a stopped job.
                if (e is CancellationException) throw e
                Log.w(TAG, "Subscription pull failed; refreshing the local ones", e)
            }
        }
        return try {
            meFeedRepository.refreshAll(inputData.getBoolean(KEY_FORCE, false))
            Result.success()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w(TAG, "Refresh failed", e)
            Result.retry()
        }
    }

    companion object {
        const val KEY_FORCE = "force"
        private const val TAG = "RefreshSubscriptions"
    }
}
