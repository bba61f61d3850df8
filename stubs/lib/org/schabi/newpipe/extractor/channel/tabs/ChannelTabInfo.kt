// Stand-in for NewPipeExtractor's channel tab API (see org/schabi/newpipe/extractor/NewPipe.kt).
package org.schabi.newpipe.extractor.channel.tabs

import java.io.IOException
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.ListExtractor
import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.StandInHost
import org.schabi.newpipe.extractor.StandInJson
import org.schabi.newpipe.extractor.StreamingService
import org.schabi.newpipe.extractor.exceptions.ExtractionException
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler

object ChannelTabs {
    const val VIDEOS = "videos"
    const val SHORTS = "shorts"
    const val LIVESTREAMS = "livestreams"
    const val PLAYLISTS = "playlists"
}

class ChannelTabInfo private constructor(val relatedItems: List<InfoItem>, val nextPage: Page?) {
    companion object {
        @JvmStatic
        @Throws(IOException::class, ExtractionException::class)
        fun getInfo(service: StreamingService, linkHandler: ListLinkHandler): ChannelTabInfo {
            val json = StandInHost.fetchJson(linkHandler.url)
            return ChannelTabInfo(StandInJson.items(json), StandInJson.nextPage(json))
        }

        @JvmStatic
        @Throws(IOException::class, ExtractionException::class)
        fun getMoreItems(
            service: StreamingService,
            linkHandler: ListLinkHandler,
            page: Page,
        ): ListExtractor.InfoItemsPage<InfoItem> {
            // Only the page's URL is fetched; the service and link handler arguments are ignored.
            val json = StandInHost.fetchJson(page.url ?: throw ExtractionException("Page without URL"))
            return ListExtractor.InfoItemsPage(StandInJson.items(json), StandInJson.nextPage(json))
        }
    }
}
