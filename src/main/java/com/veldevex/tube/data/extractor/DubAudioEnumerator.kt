package com.veldevex.tube.data.extractor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.schabi.newpipe.extractor.ServiceList
import org.schabi.newpipe.extractor.stream.StreamInfo

/** Lists the audio languages of a video as the web client offers them (its dubs included). */
class DubAudioEnumerator {
    suspend fun enumerate(videoId: String): List<AudioLanguageOption> = withContext(Dispatchers.IO) {
        val info = StreamInfo.getInfo(ServiceList.YouTube, "https://www.youtube.com/watch?v=$videoId")
        info.audioStreams.map { it.toAudioTrack(AudioTrackSource.WEB_DUB) }.let { tracks ->
            ResolvedStreams(videoId, false, emptyList(), tracks, emptyList(), null, null, 0L, ExtractionClient.WEB)
                .availableAudioLanguages()
        }
    }
}
