package app.me

import com.veldevex.tube.data.local.SubscribedChannel

/** Channel row of the Me list. */
data class ChannelRow(
    val channel: SubscribedChannel,
) : MeItem
