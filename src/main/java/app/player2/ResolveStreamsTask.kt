/*
 * Resolves streams for one item through the view model's repository, passing along the item's
 * source channel id.
 */
package app.player2

import com.veldevex.tube.data.extractor.ResolvedStreams

class ResolveStreamsTask(
    private val viewModel: PlayerViewModel,
    private val stream: UpNextItem,
    private val isPrefetch: Boolean,
    private val mode: Int
) {
    suspend operator fun invoke(): ResolvedStreams? {
        // True only for a prefetch in mode 1. A prefetch in mode 0, or any call that is not a
        // prefetch, passes false.
        val forceRefresh = isPrefetch && mode == 1
        return viewModel.repository.resolveStreams(
            streamId = stream.streamId,
            forceRefresh = forceRefresh,
            channelId = stream.sourceChannelId
        )
    }
}
