package com.veldevex.tube.data.extractor

/** Expands a playlist ID into a list of equivalent IDs. */
internal class PlaylistLinkExpander(
    private val receiver: NewPipeExtractorClient,
) : (String) -> List<String> {
    /**
     * Implementing the function type lets this stand wherever (String) -> List<String> is
     * expected.
     */
    override fun invoke(id: String): List<String> {
        return receiver.expandPlaylistId(id)
    }
}
