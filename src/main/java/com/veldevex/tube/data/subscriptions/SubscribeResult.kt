package com.veldevex.tube.data.subscriptions

/** Outcome of a subscribe request that goes through [SubscriptionLimitGuard]. */
sealed interface SubscribeResult {
    object Success : SubscribeResult

    /** The account already has the most subscriptions allowed; nothing was stored. */
    object LimitReached : SubscribeResult
}
