/*
 * Decides whether the active account may add another subscribed channel, by counting that
 * account's active rows in SubscribedChannelDao. checkLimit is a plain read. trySubscribe does its
 * count and its upsert inside one Room transaction, and only when a row was stored does it hand
 * the account to SyncManager for a background push.
 */
package com.veldevex.tube.data.subscriptions

import androidx.room.withTransaction
import app.auth.AccountRepository
import com.veldevex.tube.data.local.AppDatabase
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.data.local.SubscribedChannelDao
import com.veldevex.tube.data.sync.SyncManager

/** Holds the active account to at most [MAX_SUBSCRIPTIONS] subscribed channels. */
class SubscriptionLimitGuard(
    private val channelDao: SubscribedChannelDao,
    private val db: AppDatabase,
    private val accountRepository: AccountRepository,
    private val syncManager: SyncManager,
) {
    enum class LimitCheckResult { ALLOWED, LIMIT_REACHED, SUBSCRIPTION_LIMIT_DISABLED }

    /**
     * This is '' while no account is active, so the limit then counts the signed-out rows.
     */
    private val uid: String get() = accountRepository.activeId.value ?: ""

    /**
     * The limit is reached at the count itself. For example, 49 active rows gives ALLOWED and 50
     * gives LIMIT_REACHED.
     */
    suspend fun checkLimit(): LimitCheckResult =
        if (channelDao.countActive(uid) >= MAX_SUBSCRIPTIONS) LimitCheckResult.LIMIT_REACHED else LimitCheckResult.ALLOWED

    /** Stores [channel] for the active account unless that would pass the limit. */
    suspend fun trySubscribe(channel: SubscribedChannel): SubscribeResult {
        // The id is read once, so the count, the stored row and the push all use the same account
        // even if the active account changes during the call.
        val uid = uid
        val stored = db.withTransaction {
            if (channelDao.countActive(uid) >= MAX_SUBSCRIPTIONS) {
                false
            } else {
                channelDao.upsert(channel.copy(user_id = uid, dirty = true))
                true
            }
        }
        if (!stored) return SubscribeResult.LimitReached
        // Signed-out rows are not pushed. They stay dirty until SyncManager.bindAccount gives them
        // to an account at sign-in.
        if (uid.isNotEmpty()) syncManager.pushDirtyAsync(uid)
        return SubscribeResult.Success
    }

    companion object {
        const val MAX_SUBSCRIPTIONS = 50
    }
}
