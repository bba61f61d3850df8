/*
 * Collects one of the repository's flows into FeedUpdates, tagged by kind. Kind 0 takes the feed.
 * Any other kind takes whether the subscribed-channel list is empty, passed on only when that flag
 * changes. Both skip their first value.
 */
package app.me

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

class MeLoadContinuation(
    private val kind: Int,
    private val viewModel: ContentRepository,
) {
    suspend fun invoke() {
        when (kind) {
            0 -> {
                viewModel.feed
                    .drop(1)
                    .collect(FeedUpdates(viewModel, 0))
            }

            else -> {
                // Skips the first value so only later changes reach the collector.
                viewModel.subscriptions.observeSubscribedChannels()
                    .map { it.isEmpty() }
                    .distinctUntilChanged()
                    .drop(1)
                    .collect(FeedUpdates(viewModel, 1))
            }
        }
    }
}
