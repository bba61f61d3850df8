package com.veldevex.tube.data.me.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.veldevex.tube.data.local.ChannelFeedRefreshStateDao
import com.veldevex.tube.data.subscriptions.SubscriptionRepository
import kotlinx.coroutines.flow.first

/** Queues [RefreshSubscriptionsWorker] runs, one at a time, when a network is available. */
class RefreshScheduler(
    private val context: Context,
    private val refreshStateDao: ChannelFeedRefreshStateDao,
    private val subscriptionRepository: SubscriptionRepository,
) {
    /** The user pulled to refresh: every channel is fetched again. */
    fun enqueuePullToRefresh() = enqueue(force = true, policy = ExistingWorkPolicy.REPLACE)

    /**
     * On opening the Me tab: queues a refresh when a subscribed channel was never fetched or not
     * within [STALE_MS]; a queued or running refresh is kept.
     */
    suspend fun enqueueForegroundBurstIfStale() {
        val channels = subscriptionRepository.observeSubscribedChannels().first()
        val now = System.currentTimeMillis()
        val stale = channels.any { channel ->
            val state = refreshStateDao.get(channel.channelId)
            state == null || now - state.lastSuccessfulFetchAt >= STALE_MS
        }
        if (stale) enqueue(force = false, policy = ExistingWorkPolicy.KEEP)
    }

    private fun enqueue(force: Boolean, policy: ExistingWorkPolicy) {
        val request = OneTimeWorkRequestBuilder<RefreshSubscriptionsWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf(RefreshSubscriptionsWorker.KEY_FORCE to force))
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, policy, request)
    }

    companion object {
        const val WORK_NAME = "refresh_subscriptions"
        const val STALE_MS = 30L * 60 * 1000
    }
}
