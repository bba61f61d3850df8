// Stand-in for NewPipeExtractor's playlist API (see org/schabi/newpipe/extractor/NewPipe.kt):
// a playlist page fetched from the stand-in server as JSON.
package org.schabi.newpipe.extractor.playlist

import java.io.IOException
import org.schabi.newpipe.extractor.Image
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.ListExtractor
import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.StandInHost
import org.schabi.newpipe.extractor.StandInJson
import org.schabi.newpipe.extractor.StreamingService
import org.schabi.newpipe.extractor.exceptions.ExtractionException
import org.schabi.newpipe.extractor.stream.StreamInfoItem

class PlaylistInfoItem(
    url: String,
    name: String,
    thumbnails: List<Image>,
    val uploaderName: String?,
    val streamCount: Long,
) : InfoItem(url, name, thumbnails)

class PlaylistInfo private constructor(val id: String, val url: String) : java.io.Serializable {
    var name: String = ""
        private set
    var uploaderName: String? = null
        private set
    var uploaderUrl: String? = null
        private set
    var uploaderAvatars: List<Image> = emptyList()
        private set
    var thumbnails: List<Image> = emptyList()
        private set
    var description: String? = null
        private set
    var streamCount: Long = -1
        private set
    var relatedItems: List<StreamInfoItem> = emptyList()
        private set
    var nextPage: Page? = null
        private set

    companion object {
        @JvmStatic
        @Throws(IOException::class, ExtractionException::class)
        fun getInfo(service: StreamingService, url: String): PlaylistInfo {
            val id = service.getPlaylistLHFactory().getId(url)
            val playlistUrl = service.getPlaylistLHFactory().fromId(id).url
            val json = StandInHost.fetchJson(playlistUrl)
            return PlaylistInfo(id, playlistUrl).apply {
                name = json.getString("name")
                uploaderName = StandInJson.string(json, "uploaderName")
                uploaderUrl = StandInJson.string(json, "uploaderUrl")
                uploaderAvatars = StandInJson.images(json, "uploaderAvatars")
                thumbnails = StandInJson.images(json, "thumbnails")
                description = StandInJson.string(json, "description")
                streamCount = json.optLong("streamCount", -1)
                relatedItems = StandInJson.items(json).filterIsInstance<StreamInfoItem>()
                nextPage = StandInJson.nextPage(json)
            }
        }

        @JvmStatic
        @Throws(IOException::class, ExtractionException::class)
        fun getMoreItems(service: StreamingService, url: String, page: Page): ListExtractor.InfoItemsPage<StreamInfoItem> {
            // The page is fetched straight from page.url, and service and url are not used.
            // NewPipeExtractor instead loads the next page through the playlist extractor that
            // service builds for url. Here, a page without a URL raises ExtractionException.
            val json = StandInHost.fetchJson(page.url ?: throw ExtractionException("Page without URL"))
            return ListExtractor.InfoItemsPage(
                StandInJson.items(json).filterIsInstance<StreamInfoItem>(),
                StandInJson.nextPage(json),
            )
        }
    }
}
