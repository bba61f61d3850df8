/*
 * Runs one of several background jobs for a single video id, chosen by kind: dub audio resolution
 * into a shared map, a stream prefetch, a time-limited prefetch that marks Up Next ready, a
 * playlist item load, or dub track enumeration. Results and side effects go to fields on the view
 * model. Callers must cast the Any? result to the type their kind returns.
 */
package app.player2

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Background work of [PlayerViewModel] for one video; [kind] selects dub audio resolution,
 * stream prefetch (optionally under a 10 s timeout), playlist item loading or dub track enumeration.
 */
class PrefetchCoroutine(private val viewModel: PlayerViewModel, private val videoId: String, private val kind: Int) {

    suspend operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
            val sIndex = viewModel.dubAudioResolver.resolveAllDubAudio(videoId)
            for (track in sIndex) {
                // Tracks with a null language are skipped; the rest are keyed as videoId|language,
                // so for video abc with language en the key is abc|en.
                track.language?.let { lang ->
                    viewModel.dubAudioTracks[videoId + "|" + lang] = track
                }
            }
            Unit
            }
            1 -> {
            viewModel.prefetchStreams(videoId)
            }
            2 -> {
            // Runs kind 1 in a new instance under a 10 s limit; a timeout yields null, so only a
            // true result counts.
            val streams = withTimeoutOrNull(10000L) {
                PrefetchCoroutine(viewModel, videoId, 1).invoke()
            } as Boolean?
                if (streams == true && viewModel.upNextVideoId == videoId) {
                viewModel.upNextReady = true
                if (viewModel.pagingState != null) {
                    viewModel.onUpNextPrefetched()
                }
            }
            Unit
            }
            3 -> {
                viewModel.playlistDetailRepository.getItems(videoId, null, 1)
            }
            else -> {
                try {
                val enumerated = viewModel.dubAudioEnumerator.enumerate(videoId)
                // Lists with fewer than two tracks are neither stored nor reported.
                if (enumerated.size >= 2) {
                    viewModel.dubAudioLists[videoId] = enumerated
                    viewModel.onDubTracksEnumerated(videoId, enumerated)
                }
            } finally {
                // Runs even if enumeration throws, so the video's in-flight entry never outlives
                // the attempt.
                viewModel.inFlight.remove(videoId)
            }
            Unit
            }
        }
    }
}
