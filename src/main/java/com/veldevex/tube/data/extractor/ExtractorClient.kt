package com.veldevex.tube.data.extractor

/** Video details from the stream extractor. */
interface ExtractorClient {
    /** Metadata of each id that could be fetched; ids that fail are left out. */
    suspend fun fetchVideoMetadata(videoIds: List<String>): Map<String, VideoMetadata>
}
