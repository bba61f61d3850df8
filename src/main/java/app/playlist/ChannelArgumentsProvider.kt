/*
 * Supplies one value per index for a channel detail screen: indices 0 to 3 read the channel id,
 * name, avatar URL and excluded flag from the fragment's arguments, and any other index returns
 * creation extras whose callback builds the view model through ChannelPageFactory.
 */
package app.playlist

import app.di.ChannelPageFactory
import com.veldevex.tube.ui.detail.ChannelDetailFragment
import dagger.hilt.android.lifecycle.withCreationCallback

class ChannelArgumentsProvider(val fragment: ChannelDetailFragment, val index: Int): Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // A missing id becomes an empty string rather than null.
                fragment.arguments?.getString("channelId") ?: ""
            }
            1 -> {
                fragment.arguments?.getString("channelName")
            }
            2 -> {
                // A blank avatar URL is turned into null.
                fragment.arguments?.getString("channelAvatarUrl")?.takeIf { it.isNotBlank() }
            }
            3 -> {
                fragment.arguments?.getBoolean("excluded", false) ?: false
            }
            else -> {
                // The view model is built by its assisted factory with this channel's id.
                fragment.defaultViewModelCreationExtras
                    .withCreationCallback<ChannelPageFactory> { factory -> factory.create(fragment.channelId) }
            }
        }
    }

}
