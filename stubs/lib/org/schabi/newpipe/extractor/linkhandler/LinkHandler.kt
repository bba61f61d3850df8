// Stand-in for NewPipeExtractor's link handlers (see org/schabi/newpipe/extractor/NewPipe.kt):
// builds YouTube URLs from ids and parses ids out of YouTube URLs.
package org.schabi.newpipe.extractor.linkhandler

import org.schabi.newpipe.extractor.exceptions.ExtractionException

open class LinkHandler(val originalUrl: String, val url: String, val id: String) : java.io.Serializable

/** A list page (channel tab): [contentFilters] names the tab, e.g. "videos". */
class ListLinkHandler(url: String, id: String, val contentFilters: List<String>) : LinkHandler(url, url, id)

class LinkHandlerFactory private constructor(
    private val urlFor: (String) -> String,
    private val idPattern: Regex,
) {
    @Throws(ExtractionException::class)
    fun fromId(id: String): LinkHandler = LinkHandler(urlFor(id), urlFor(id), id)

    @Throws(ExtractionException::class)
    fun fromUrl(url: String): LinkHandler = LinkHandler(url, urlFor(getId(url)), getId(url))

    @Throws(ExtractionException::class)
    fun getId(url: String): String =
        idPattern.find(url)?.groupValues?.get(1) ?: throw ExtractionException("No id in URL: $url")

    companion object {
        private const val BASE = "https://www.youtube.com"

        @JvmField
        val STREAM = LinkHandlerFactory(
            { "$BASE/watch?v=$it" },
            Regex("(?:[?&]v=|youtu\\.be/|/shorts/|/embed/)([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])"),
        )

        // Only /channel/ URLs give an id here, while NewPipeExtractor's YouTube channel factory
        // also accepts /user/, /c/ and @handle URLs.
        @JvmField
        val CHANNEL = LinkHandlerFactory({ "$BASE/channel/$it" }, Regex("/channel/([A-Za-z0-9_-]+)"))

        @JvmField
        val PLAYLIST = LinkHandlerFactory({ "$BASE/playlist?list=$it" }, Regex("[?&]list=([A-Za-z0-9_-]+)"))
    }
}
