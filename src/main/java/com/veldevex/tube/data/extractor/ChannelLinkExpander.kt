package com.veldevex.tube.data.extractor

/** Expands a channel ID into a list of equivalent IDs. */
internal class ChannelLinkExpander(
    private val receiver: NewPipeExtractorClient,
) : (String) -> List<String> {
    /**
     * Implementing the function type lets callers take a plain (String) -> List<String>.
     */
    override fun invoke(id: String): List<String> {
        return receiver.expandChannelId(id)
    }
}
