/*
 * Performs and finishes a subscribe or unsubscribe tap from the channel screen.
 * subscribeOrUnsubscribe does the work and returns a SubscribeResult. onSubscribeLimitResult must
 * run after it to re-enable the button disabled before the request.
 */
package app.playlist

import com.veldevex.tube.data.channel.ChannelHeader
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.data.subscriptions.SubscribeResult
import com.veldevex.tube.ui.detail.ChannelDetailFragment

suspend fun subscribeOrUnsubscribe(
    unsubscribe: Boolean,
    fragment: ChannelDetailFragment,
    header: ChannelHeader,
): SubscribeResult =
    if (unsubscribe) {
        fragment.subscriptionRepository.unsubscribe(header.id)
        // Unsubscribing reports Success once the repository call returns.
        SubscribeResult.Success
    } else {
        // Subscribing goes through the limit guard, whose result can be LimitReached.
        fragment.subscriptionLimitGuard.trySubscribe(
            SubscribedChannel(
                header.id,
                "https://www.youtube.com/channel/${header.id}",
                header.title,
                header.avatarUrl,
            ),
        )
    }

/**
 * Ends a subscribe tap: the button takes taps again, and a refusal at the subscription cap
 * tells the user.
 */
fun onSubscribeLimitResult(
    result: SubscribeResult,
    fragment: ChannelDetailFragment,
    header: ChannelHeader,
    unsubscribe: Boolean,
) {
    fragment.binding?.subscribeButton?.isEnabled = true
    // The dialog opens only for a refused subscribe, and only while the fragment is still added.
    if (!unsubscribe && result == SubscribeResult.LimitReached && fragment.isAdded) {
        fragment.showSubscriptionLimitDialog()
    }
}
