// Stand-in for NewPipeExtractor's channel API (see org/schabi/newpipe/extractor/NewPipe.kt):
// a channel page and its tabs fetched from the stand-in server as JSON.
package org.schabi.newpipe.extractor.channel

import java.io.IOException
import org.schabi.newpipe.extractor.Image
import org.schabi.newpipe.extractor.StandInHost
import org.schabi.newpipe.extractor.StandInJson
import org.schabi.newpipe.extractor.StreamingService
import org.schabi.newpipe.extractor.exceptions.ExtractionException
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler

class ChannelInfo private constructor(val url: String, val id: String) : java.io.Serializable {
    var name: String? = null
        private set
    var avatars: List<Image> = emptyList()
        private set
    var banners: List<Image> = emptyList()
        private set
    var description: String? = null
        private set
    var subscriberCount: Long = -1
        private set
    var isVerified: Boolean = false
        private set
    var tags: List<String> = emptyList()
        private set
    var tabs: List<ListLinkHandler> = emptyList()
        private set

    companion object {
        @JvmStatic
        @Throws(IOException::class, ExtractionException::class)
        fun getInfo(service: StreamingService, url: String): ChannelInfo {
            val id = service.getChannelLHFactory().getId(url)
            val channelUrl = service.getChannelLHFactory().fromId(id).url
            // The page arrives as ready JSON from the server that StandInHost names, unlike
            // NewPipeExtractor, which fetches and parses YouTube's own pages.
            val json = StandInHost.fetchJson(channelUrl)
            return ChannelInfo(channelUrl, id).apply {
                name = StandInJson.string(json, "name")
                avatars = StandInJson.images(json, "avatars")
                banners = StandInJson.images(json, "banners")
                description = StandInJson.string(json, "description")
                subscriberCount = json.optLong("subscriberCount", -1)
                isVerified = json.optBoolean("verified")
                tags = (json.optJSONArray("tags")?.let { a -> (0 until a.length()).map(a::getString) } ?: emptyList())
                val tabNames = json.optJSONArray("tabs")
                tabs = (0 until (tabNames?.length() ?: 0)).map { i ->
                    val tab = tabNames!!.getString(i)
                    ListLinkHandler("$channelUrl/$tab", id, listOf(tab))
                }
            }
        }
    }
}
