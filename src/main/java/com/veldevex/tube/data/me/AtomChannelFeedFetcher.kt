/*
 * Downloads a channel's upload feed with OkHttp on the IO dispatcher. When the caller passes saved
 * validators, it sends If-None-Match and If-Modified-Since. A 304 response gives NotModified. A
 * success parses the body into entries and returns this response's ETag and Last-Modified, which
 * the caller stores for the next fetch. Other statuses and a missing body throw IOException.
 */
package com.veldevex.tube.data.me

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches a channel's upload feed, conditionally when an earlier fetch left an ETag or a
 * Last-Modified date.
 */
class AtomChannelFeedFetcher(
    private val client: OkHttpClient,
    private val parser: AtomFeedParser,
) {
    sealed class Result {
        object NotModified : Result()
        data class Fetched(val entries: List<AtomEntry>, val etag: String?, val lastModified: String?) : Result()
    }

    suspend fun fetch(channelId: String, etag: String?, lastModified: String?): Result = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(FEED_URL + channelId).apply {
            if (etag != null) header("If-None-Match", etag)
            if (lastModified != null) header("If-Modified-Since", lastModified)
        }.build()
        // use closes the response on every path, including the early 304 return and the thrown
        // errors.
        client.newCall(request).execute().use { response ->
            if (response.code == 304) return@withContext Result.NotModified
            if (!response.isSuccessful) throw IOException("Feed of $channelId: HTTP ${response.code}")
            val body = response.body ?: throw IOException("Feed of $channelId: empty body")
            // A validator the server omits comes back null, so the next fetch sends no condition
            // for it.
            Result.Fetched(parser.parse(body.byteStream()), response.header("ETag"), response.header("Last-Modified"))
        }
    }

    private companion object {
        // The "feed.standin.url" setting points the feeds at another host (the tests' backend stand-in).
        val FEED_URL = (System.getProperty("feed.standin.url") ?: "https://www.youtube.com") + "/feeds/videos.xml?channel_id="
    }
}
