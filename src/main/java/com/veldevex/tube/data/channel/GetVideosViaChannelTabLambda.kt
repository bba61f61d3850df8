/*
 * Fetches one page of a channel's "videos" tab through the repository and maps each item to a
 * ChannelVideo. Items that are not streams, or that are flagged as short-form content, are
 * dropped.
 */
package com.veldevex.tube.data.channel

import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.stream.StreamInfoItem

internal class GetVideosViaChannelTabLambda(
        private val repository: NewPipeChannelDetailRepository,
        private val channelId: String,
        private val page: Page?
) {

        companion object {
                private fun toChannelVideoIfNotShort(
                        repository: NewPipeChannelDetailRepository,
                        item: InfoItem
                ): ChannelVideo? {
                        // Non-stream items and shorts both make the mapper return null, and only
                        // the remaining streams are converted.
                        val stream = item as? StreamInfoItem ?: return null
                        if (stream.isShortFormContent) return null
                        return repository.toChannelVideo(stream)
                }
        }

        suspend operator fun invoke(): ChannelPage<ChannelVideo> =
                repository.fetchTabContent(
                        channelId, "videos", page
                ) { toChannelVideoIfNotShort(repository, it) }
}
