// Part of the NewPipeExtractor stand-in (see NewPipe.kt): reads the stand-in server's JSON pages.
package org.schabi.newpipe.extractor

import java.time.Instant
import org.json.JSONArray
import org.json.JSONObject
import org.schabi.newpipe.extractor.localization.DateWrapper
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamType

internal object StandInJson {
    fun images(json: JSONObject, key: String): List<Image> =
        objects(json.optJSONArray(key)).map { Image(it.getString("url"), it.optInt("height", -1), it.optInt("width", -1)) }

    fun objects(array: JSONArray?): List<JSONObject> =
        if (array == null) emptyList() else (0 until array.length()).map { array.getJSONObject(it) }

    fun string(json: JSONObject, key: String): String? = if (json.isNull(key)) null else json.optString(key, null)

    fun date(json: JSONObject, key: String): DateWrapper? = string(json, key)?.let { DateWrapper(Instant.parse(it)) }

    fun streamType(json: JSONObject): StreamType = StreamType.valueOf(json.optString("streamType", "VIDEO_STREAM"))

    /** The items of a list page and its continuation cursor (a URL), if any. */
    fun items(json: JSONObject): List<InfoItem> = objects(json.optJSONArray("items")).map { item ->
        if (item.optString("type") == "playlist") {
            PlaylistInfoItem(
                item.getString("url"), item.getString("title"), images(item, "thumbnails"),
                string(item, "uploaderName"), item.optLong("streamCount", -1),
            )
        } else {
            StreamInfoItem(
                item.getString("url"), item.getString("title"), images(item, "thumbnails"),
                streamType(item), item.optLong("duration", -1), item.optLong("viewCount", -1),
                string(item, "uploaderName"), string(item, "uploaderUrl"), date(item, "uploadDate"),
                item.optBoolean("isShort", false),
            )
        }
    }

    fun nextPage(json: JSONObject): Page? = string(json, "nextPage")?.let { Page(it) }
}
