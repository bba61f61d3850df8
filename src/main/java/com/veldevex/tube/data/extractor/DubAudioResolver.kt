package com.veldevex.tube.data.extractor

import android.net.Uri
import com.veldevex.tube.data.extractor.nsig.NsigSolver
import org.schabi.newpipe.extractor.services.youtube.PoTokenProvider

/**
 * Playable dub tracks: the enumerated track of a language with its URL made playable (the "n"
 * parameter solved, the poToken added when there is one).
 */
class DubAudioResolver(
    private val enumerator: DubAudioEnumerator,
    private val poTokenProvider: PoTokenProvider,
    private val nsigSolver: NsigSolver,
) {
    suspend fun resolveDubAudio(videoId: String, language: String): AudioTrack? =
        enumerator.enumerate(videoId).firstOrNull { it.language == language }?.let { playable(videoId, it.representative) }

    suspend fun resolveAllDubAudio(videoId: String): List<AudioTrack> =
        enumerator.enumerate(videoId).map { playable(videoId, it.representative) }

    private fun playable(videoId: String, track: AudioTrack): AudioTrack {
        val token = poTokenProvider.getWebClientPoToken(videoId)?.streamingDataPoToken
        val solved = nsigSolver.solve(track.url)
        val url = if (token == null) solved else Uri.parse(solved).buildUpon().appendQueryParameter("pot", token).build().toString()
        return track.copy(url = url)
    }
}
