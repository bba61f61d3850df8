// Stand-in for NewPipeExtractor's StreamingService (YouTube only): link handler factories and
// the stream extractor. See NewPipe.kt.
package org.schabi.newpipe.extractor

import org.schabi.newpipe.extractor.exceptions.ExtractionException
import org.schabi.newpipe.extractor.linkhandler.LinkHandler
import org.schabi.newpipe.extractor.linkhandler.LinkHandlerFactory
import org.schabi.newpipe.extractor.services.youtube.extractors.YoutubeStreamExtractor
import org.schabi.newpipe.extractor.stream.StreamExtractor

class StreamingService internal constructor() {
    val serviceId: Int get() = 0

    fun getStreamLHFactory(): LinkHandlerFactory = LinkHandlerFactory.STREAM
    fun getChannelLHFactory(): LinkHandlerFactory = LinkHandlerFactory.CHANNEL
    fun getPlaylistLHFactory(): LinkHandlerFactory = LinkHandlerFactory.PLAYLIST

    @Throws(ExtractionException::class)
    fun getStreamExtractor(linkHandler: LinkHandler): StreamExtractor = YoutubeStreamExtractor(this, linkHandler)

    @Throws(ExtractionException::class)
    fun getStreamExtractor(url: String): StreamExtractor = getStreamExtractor(getStreamLHFactory().fromUrl(url))
}

/**
 * Maps the YouTube URLs the app builds onto the local stand-in server: the scheme and host are
 * replaced by the value of the system property [PROPERTY] followed by "/yt", so
 * https://www.youtube.com/playlist?list=X is fetched from <server>/yt/playlist?list=X.
 */
internal object StandInHost {
    const val PROPERTY = "newpipe.standin.url"
    private val YOUTUBE_HOST = Regex("^https?://(www\\.|m\\.)?youtube\\.com")

    @Throws(ExtractionException::class)
    fun map(url: String): String {
        val base = System.getProperty(PROPERTY)?.trimEnd('/')
            ?: throw ExtractionException("Extractor stand-in server not set (system property $PROPERTY)")
        val match = YOUTUBE_HOST.find(url) ?: throw ExtractionException("Not a YouTube URL: $url")
        return base + "/yt" + url.substring(match.range.last + 1)
    }

    /** Fetches [url] (a YouTube URL) from the stand-in server and parses the JSON page. */
    @Throws(java.io.IOException::class, ExtractionException::class)
    fun fetchJson(url: String): org.json.JSONObject {
        val response = NewPipe.getDownloader().get(map(url))
        if (response.responseCode == 404) {
            throw org.schabi.newpipe.extractor.exceptions.ContentNotAvailableException("Not found: $url")
        }
        if (response.responseCode !in 200..299) {
            throw ExtractionException("HTTP ${response.responseCode} for $url")
        }
        return try {
            org.json.JSONObject(response.responseBody ?: "")
        } catch (e: org.json.JSONException) {
            throw ExtractionException("Could not parse page $url", e)
        }
    }
}
