package com.veldevex.tube.ui

import android.content.Context
import app.di.ApplicationComponent
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Drops the cached feed of every channel the account no longer subscribes to, as unsubscribing
 * does for one channel; a sync can remove subscriptions while the app is closed.
 */
class PurgeSubscriptionsUseCase(private val context: Context) {
    suspend fun invoke() = withContext(Dispatchers.IO) {
        val component = EntryPoints.get(context.applicationContext, ApplicationComponent::class.java)
        val subscribed = component.subscriptionRepository.get().observeSubscribedChannels().first()
            .mapTo(HashSet()) { it.channelId }
        val videoCache = component.channelVideoCacheDao.get()
        val refreshState = component.channelFeedRefreshStateDao.get()
        for (channelId in videoCache.observeAll().first().mapTo(HashSet()) { it.channelId } - subscribed) {
            videoCache.deleteForChannel(channelId)
            refreshState.delete(channelId)
        }
    }
}
