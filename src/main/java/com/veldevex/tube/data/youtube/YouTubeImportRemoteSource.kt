/*
 * Turns the user's YouTube subscriptions, playlists and liked videos into ImportCandidate values.
 * Each of the three lists is read in full through readAll, which follows page tokens, before the
 * next list starts. Items without a usable id are dropped. The thumbnail comes from the first size
 * present.
 */
package com.veldevex.tube.data.youtube

import com.veldevex.tube.data.youtube.dto.YtPage
import com.veldevex.tube.data.youtube.dto.YtThumbnails

/** Reads the import candidates from the user's YouTube account. */
class YouTubeImportRemoteSource(private val api: YouTubeImportApi) {

    /** Every subscription, playlist and liked video, in that order; HTTP and I/O errors are thrown. */
    suspend fun fetchCandidates(accessToken: String): List<ImportCandidate> {
        // Every page request of all three lists carries this same Authorization header value.
        val auth = "Bearer $accessToken"
        // A subscription names its channel in snippet.resourceId, and one without a channelId is
        // skipped.
        val channels = readAll { api.getSubscriptions(auth, it) }.mapNotNull { item ->
            val channelId = item.snippet.resourceId?.channelId ?: return@mapNotNull null
            ImportCandidate(channelId, CandidateType.CHANNEL, item.snippet.title, item.snippet.thumbnails.url())
        }
        // Playlists and liked videos use the item id, and items without one are skipped.
        val playlists = readAll { api.getPlaylists(auth, it) }.mapNotNull { item ->
            ImportCandidate(item.id ?: return@mapNotNull null, CandidateType.PLAYLIST, item.snippet.title, item.snippet.thumbnails.url())
        }
        val videos = readAll { api.getLikedVideos(auth, it) }.mapNotNull { item ->
            ImportCandidate(item.id ?: return@mapNotNull null, CandidateType.VIDEO, item.snippet.title, item.snippet.thumbnails.url())
        }
        return channels + playlists + videos
    }

    /**
     * The first request has a null token, and reading stops on the page whose nextPageToken is
     * null. All pages are held in memory, and an exception on any page discards what was read so
     * far.
     */
    private suspend fun <T> readAll(page: suspend (String?) -> YtPage<T>): List<T> {
        val all = ArrayList<T>()
        var token: String? = null
        do {
            val result = page(token)
            all += result.items
            token = result.nextPageToken
        } while (token != null)
        return all
    }

    /**
     * The medium size is preferred, then high, then default. The result is null when thumbnails is
     * null or none of the sizes is present.
     */
    private fun YtThumbnails?.url(): String? = this?.let { (it.medium ?: it.high ?: it.default)?.url }
}
