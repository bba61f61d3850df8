/*
 * Returns, by kind code, one value a channel videos fragment needs from its parent: 0 the parent's
 * channelId argument, 1 the parent fragment, 2 view-model creation extras, and any other code a
 * new video adapter.
 */
package app.channel.tabs

import app.channel.ui.VideoAdapter
import app.di.ChannelPageFactory
import dagger.hilt.android.lifecycle.withCreationCallback

class ChannelParentArgsLambda(
    private val fragment: ChannelVideosFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Throws when the parent has no arguments bundle or no channelId string in it.
            0 -> fragment.requireParentFragment().arguments?.getString("channelId")
                ?: throw IllegalArgumentException("ChannelVideosTabFragment requires channelId argument")
            1 -> fragment.requireParentFragment()
            2 -> fragment.requireParentFragment().defaultViewModelCreationExtras
                .withCreationCallback<ChannelPageFactory> { factory -> factory.create(fragment.channelId) }
            else -> VideoAdapter(ChannelVideoActions(fragment))
        }
}
