// Stand-in for NewPipeExtractor (org.schabi.newpipe.extractor), which no registry here serves.
// Only the members the app calls. It resolves YouTube URLs against the local stand-in server
// named by the system property "newpipe.standin.url" (see StandInHost) and fetches its JSON pages
// through the Downloader the app passes to NewPipe.init.
package org.schabi.newpipe.extractor

import org.schabi.newpipe.extractor.downloader.Downloader

object NewPipe {
    private var downloader: Downloader? = null

    @JvmStatic
    fun init(d: Downloader) {
        downloader = d
    }

    @JvmStatic
    fun getDownloader(): Downloader =
        downloader ?: throw IllegalStateException("NewPipe.init(downloader) has not been called")
}

/** Continuation cursor of a paged list: the URL of the next page. */
class Page(val url: String?, val id: String? = null) : java.io.Serializable

/** One size of a picture. */
class Image(val url: String, val height: Int, val width: Int) : java.io.Serializable

/** An entry of a list page (a stream, a playlist or a channel). */
open class InfoItem(
    val url: String,
    val name: String,
    val thumbnails: List<Image>,
) : java.io.Serializable

/** The services the app uses: YouTube only. */
object ServiceList {
    @JvmField
    val YouTube: StreamingService = StreamingService()
}
