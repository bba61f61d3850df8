package app.playlist

import com.veldevex.tube.data.channel.ChannelHeader
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.data.subscriptions.SubscribeResult
import com.veldevex.tube.ui.detail.ChannelDetailFragment

/**
 * Unsubscribing always reports Success. Only subscribing goes through the limit guard, whose
 * result may be a refusal.
 */
suspend fun subscribeOrUnsubscribe(
    unsubscribe: Boolean,
    fragment: ChannelDetailFragment,
    header: ChannelHeader,
): SubscribeResult =
    if (unsubscribe) {
        fragment.subscriptions.unsubscribe(header.id)
        SubscribeResult.Success
    } else {
        fragment.limitGuard.trySubscribe(
            SubscribedChannel(
                header.id,
                "https://www.youtube.com/channel/${header.id}",
                header.title,
                header.avatarUrl,
            ),
        )
    }
