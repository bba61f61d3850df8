// Stand-in server side of the extractor stand-in (stubs/lib/org/schabi/newpipe/extractor): serves
// YouTube-shaped paths under /yt as JSON pages, built from the backend stand-in's seed
// (stubs/server/seed.json: its catalogue and its "youtube" items), and the media files in media/.
// Every video plays the small files there: video.mp4 (144p with sound) and audio.m4a, and the others
// its seed fields name. Optional seed fields read only here: channels "verified", "tags",
// "pageFails" (the channel page answers 500); videos "isShort", "streamType" (LIVE_STREAM...),
// "audioLanguages" (first is the original, the rest dubs; a language with a file
// media/audio-<lang>.m4a plays that file, else audio.m4a), "qualities" (labels such as "240p": a
// video-only stream each, the file media/video-<label>.mp4, beside the muxed 144p video.mp4),
// "subtitles" (language code to caption text: a WebVTT track each, one cue over the whole video),
// "uploadDate" (an ISO instant, else today less "uploadedDaysAgo"); playlists "description". A
// channel's playlists are the seed's playlists with its channelId. Mount it on any HTTP server
// with handle(), or on the JDK server with mount().
// Paths (the stand-in maps https://www.youtube.com to <server>/yt):
//   /yt/watch?v=ID                          video page: details and stream URLs
//   /yt/channel/ID                          channel page (404 unknown, 500 when "pageFails")
//   /yt/channel/ID/{videos|shorts|livestreams|playlists}[?continuation=N]   tab page
//   /yt/playlist?list=ID[&continuation=N]   playlist page; list=UU<x> is the uploads of UC<x>
//   /yt/media/NAME                          media files (video.mp4, audio.m4a, video-240p.mp4...)
//   /yt/subtitles?v=ID&lang=L               the video's captions in language L (WebVTT)
// List pages hold PAGE_SIZE items and "nextPage", the YouTube URL of the next page (or null).
package extractor

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONArray
import org.json.JSONObject

class ExtractorPages(private val dir: File = defaultDir(), seedFile: File = File(dir.parentFile, "seed.json")) {
    class Reply(val status: Int, val contentType: String, val body: ByteArray)

    private val seed = JSONObject(seedFile.readText())
    private val youtube = seed.optJSONObject("youtube") ?: JSONObject()
    private val channels = catalogue("channels").associateBy { it.getString("id") }
    private val videos = catalogue("videos")
    private val playlists = catalogue("playlists").associateBy { it.getString("id") }
    private val base = ThreadLocal<String>()

    /** The video pages served so far. */
    val watchRequests = AtomicInteger()

    /** Answers a GET of [pathAndQuery]; [baseUrl] is this server's own address (for media URLs). */
    fun handle(pathAndQuery: String, baseUrl: String): Reply {
        base.set(baseUrl)
        val path = pathAndQuery.substringBefore('?')
        val query = pathAndQuery.substringAfter('?', "").split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val offset = query["continuation"]?.toIntOrNull() ?: 0
        val parts = path.removePrefix("/yt/").split('/')
        return when {
            path == "/yt/watch" -> {
                watchRequests.incrementAndGet()
                videos.firstOrNull { it.getString("id") == query["v"] }?.let { json(videoPage(it, baseUrl)) }
            }
            parts[0] == "channel" && parts.size == 2 -> channels[parts[1]]?.let {
                if (it.optBoolean("pageFails")) Reply(500, "text/plain", "channel page failed".toByteArray())
                else json(channelPage(it))
            }
            parts[0] == "channel" && parts.size == 3 -> channels[parts[1]]?.let { tabPage(it, parts[2], offset) }?.let(::json)
            path == "/yt/playlist" -> query["list"]?.let { playlistPage(it, offset) }?.let(::json)
            path == "/yt/subtitles" -> videos.firstOrNull { it.getString("id") == query["v"] }
                ?.optJSONObject("subtitles")?.optString(query["lang"].orEmpty())?.takeIf { it.isNotEmpty() }
                ?.let { Reply(200, "text/vtt", "WEBVTT\n\n00:00:00.000 --> 99:00:00.000\n$it\n".toByteArray()) }
            parts[0] == "media" && parts.size == 2 -> File(dir, "media/${parts[1]}").takeIf { it.isFile }?.let {
                Reply(200, if (it.name.endsWith(".mp4")) "video/mp4" else "audio/mp4", it.readBytes())
            }
            else -> null
        } ?: Reply(404, "text/plain", "not found".toByteArray())
    }

    /** Serves this handler under /yt on [server]. */
    fun mount(server: HttpServer) {
        server.createContext("/yt") { exchange ->
            val reply = handle(exchange.requestURI.rawPath + (exchange.requestURI.rawQuery?.let { "?$it" } ?: ""),
                "http://" + exchange.requestHeaders.getFirst("Host"))
            exchange.responseHeaders.add("Content-Type", reply.contentType)
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong().takeIf { it > 0 } ?: -1)
            exchange.responseBody.use { it.write(reply.body) }
        }
    }

    private fun json(page: JSONObject) = Reply(200, "application/json", page.toString().toByteArray())

    private fun videoPage(video: JSONObject, baseUrl: String): JSONObject {
        // Stream URLs expire like YouTube's, 6 hours after the page was served.
        val expire = System.currentTimeMillis() / 1000 + 6 * 3600
        val media = { name: String -> "$baseUrl/yt/media/$name?v=${video.getString("id")}&expire=$expire" }
        val languages = video.optJSONArray("audioLanguages")?.let { a -> (0 until a.length()).map(a::getString) } ?: listOf("en")
        val qualities = video.optJSONArray("qualities")?.let { a -> (0 until a.length()).map(a::getString) } ?: emptyList()
        val captions = video.optJSONObject("subtitles") ?: JSONObject()
        return item(video).put("description", "${video.getString("title")} (${channelName(video)})")
            .put("videoStreams", JSONArray().put(JSONObject().put("url", media("video.mp4")).put("mimeType", "video/mp4")
                .put("codec", "avc1.64000c").put("width", 256).put("height", 144).put("bitrate", 39000)
                .put("quality", "144p").put("videoOnly", false)).apply {
                for (label in qualities) {
                    val height = label.removeSuffix("p").toInt()
                    put(JSONObject().put("url", media("video-$label.mp4")).put("mimeType", "video/mp4").put("codec", "avc1.42c01e")
                        .put("width", height * 16 / 9).put("height", height).put("bitrate", height * 100)
                        .put("quality", label).put("videoOnly", true))
                }
            })
            .put("audioStreams", JSONArray(languages.mapIndexed { i, lang ->
                val file = "audio-$lang.m4a".takeIf { File(dir, "media/$it").isFile } ?: "audio.m4a"
                JSONObject().put("url", media(file) + "&lang=$lang").put("mimeType", "audio/mp4").put("codec", "mp4a.40.2")
                    .put("bitrate", 16000).put("language", lang).put("trackType", if (i == 0) "ORIGINAL" else "DUBBED")
            }))
            .put("subtitles", JSONArray(captions.keys().asSequence().sorted().map { lang ->
                JSONObject().put("url", "$baseUrl/yt/subtitles?v=${video.getString("id")}&lang=$lang&expire=$expire")
                    .put("languageCode", lang).put("autoGenerated", false)
                    .put("languageName", java.util.Locale.forLanguageTag(lang).getDisplayName(java.util.Locale.ENGLISH))
            }.toList()))
    }

    private fun channelPage(channel: JSONObject) = JSONObject()
        .put("id", channel.getString("id")).put("name", channel.getString("name"))
        .put("description", channel.optString("description")).put("subscriberCount", channel.optLong("subscribers", -1))
        .put("verified", channel.optBoolean("verified")).put("tags", channel.optJSONArray("tags") ?: JSONArray())
        .put("avatars", images("avatar", channel.getString("id"), 176, 176))
        .put("banners", images("banner", channel.getString("id"), 1060, 175))
        .put("tabs", JSONArray(listOf("videos", "shorts", "livestreams", "playlists")))

    private fun tabPage(channel: JSONObject, tab: String, offset: Int): JSONObject? {
        val id = channel.getString("id")
        val own = videos.filter { it.getString("channelId") == id }
        val items = when (tab) {
            "videos" -> own.filter { !it.optBoolean("isShort") && it.optString("streamType", "VIDEO_STREAM") == "VIDEO_STREAM" }
            "shorts" -> own.filter { it.optBoolean("isShort") }
            "livestreams" -> own.filter { it.optString("streamType") == "LIVE_STREAM" }
            "playlists" -> playlists.values.filter { it.getString("channelId") == id }.map(::playlistItem)
            else -> return null
        }.map { if (it.has("type")) it else item(it) }
        return listPage(items, offset, "https://www.youtube.com/channel/$id/$tab?continuation=")
    }

    private fun playlistPage(listId: String, offset: Int): JSONObject? {
        val uploadsOf = if (listId.startsWith("UU")) "UC" + listId.removePrefix("UU") else null
        val playlist = playlists[listId]
        val channelId = uploadsOf ?: playlist?.getString("channelId") ?: return null
        val items = if (uploadsOf != null) {
            videos.filter { it.getString("channelId") == uploadsOf }.sortedByDescending { uploadDate(it) ?: "" }
        } else {
            videoIds(playlist!!).mapNotNull { v -> videos.firstOrNull { it.getString("id") == v } }
        }
        if (uploadsOf != null && items.isEmpty()) return null
        val channel = channels[channelId]
        return listPage(items.map(::item), offset, "https://www.youtube.com/playlist?list=$listId&continuation=")
            .put("id", listId).put("name", playlist?.getString("title") ?: "Uploads from ${channel?.optString("name")}")
            .put("description", playlist?.optString("description"))
            .put("uploaderName", channel?.getString("name")).put("uploaderUrl", "https://www.youtube.com/channel/$channelId")
            .put("uploaderAvatars", if (channel != null) images("avatar", channelId, 176, 176) else JSONArray())
            .put("thumbnails", images("thumb", listId, 320, 180)).put("streamCount", items.size)
    }

    private fun listPage(items: List<JSONObject>, offset: Int, nextUrlPrefix: String): JSONObject {
        val end = minOf(offset + PAGE_SIZE, items.size)
        return JSONObject().put("items", JSONArray(items.subList(minOf(offset, end), end)))
            .put("nextPage", if (end < items.size) nextUrlPrefix + end else JSONObject.NULL)
    }

    private fun item(video: JSONObject): JSONObject = JSONObject()
        .put("type", "stream").put("id", video.getString("id")).put("title", video.getString("title"))
        .put("url", "https://www.youtube.com/watch?v=${video.getString("id")}")
        .put("thumbnails", images("thumb", video.getString("id"), 320, 180))
        .put("uploaderName", channelName(video)).put("uploaderUrl", "https://www.youtube.com/channel/${video.getString("channelId")}")
        .put("duration", video.optLong("durationSeconds", -1)).put("viewCount", video.optLong("viewCount", -1))
        .put("streamType", video.optString("streamType", "VIDEO_STREAM"))
        .put("uploadDate", uploadDate(video) ?: JSONObject.NULL).put("isShort", video.optBoolean("isShort"))

    private fun playlistItem(playlist: JSONObject) = JSONObject()
        .put("type", "playlist").put("title", playlist.getString("title"))
        .put("url", "https://www.youtube.com/playlist?list=${playlist.getString("id")}")
        .put("thumbnails", images("thumb", playlist.getString("id"), 320, 180))
        .put("uploaderName", channels[playlist.getString("channelId")]?.getString("name"))
        .put("streamCount", videoIds(playlist).size)

    private fun videoIds(playlist: JSONObject) =
        playlist.optJSONArray("videoIds")?.let { a -> (0 until a.length()).map(a::getString) } ?: emptyList()

    private fun uploadDate(video: JSONObject): String? = video.optString("uploadDate").ifEmpty { null }
        ?: video.optLong("uploadedDaysAgo", -1).takeIf { it >= 0 }
            ?.let { Instant.now().truncatedTo(ChronoUnit.DAYS).minus(it, ChronoUnit.DAYS).toString() }

    private fun channelName(video: JSONObject): String? = channels[video.getString("channelId")]?.getString("name")

    // Pictures are named on this server, which has none to give (404): the app shows its placeholder.
    private fun images(kind: String, id: String, width: Int, height: Int) =
        JSONArray().put(JSONObject().put("url", "${base.get()}/yt/img/$kind/$id.jpg").put("width", width).put("height", height))

    private fun objects(array: JSONArray?) = (0 until (array?.length() ?: 0)).map { array!!.getJSONObject(it) }

    /** The backend's catalogue of [kind] and the seed's YouTube-only items of that kind. */
    private fun catalogue(kind: String) = objects(seed.optJSONArray(kind)) + objects(youtube.optJSONArray(kind))

    companion object {
        const val PAGE_SIZE = 2

        fun defaultDir() = File(System.getProperty("project.root", "."), "stubs/server/extractor")
    }
}
