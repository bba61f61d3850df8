/*
 * Streams a channel's Atom XML through a pull parser and turns each entry element into an
 * AtomEntry. Namespace processing is off, so prefixed tags such as yt:videoId and media:thumbnail
 * are matched by their literal names. The open entry's fields collect in a map, and toEntry
 * converts that map at the entry's end tag. Tags outside any entry, such as the feed's own title,
 * are dropped because the map is null there.
 */
package com.veldevex.tube.data.me

import android.util.Xml
import java.io.InputStream
import java.time.OffsetDateTime
import org.xmlpull.v1.XmlPullParser

/** One entry of a channel's Atom feed. */
data class AtomEntry(
    val videoId: String,
    val channelId: String,
    val channelName: String,
    val title: String,
    val thumbnailUrl: String?,
    val viewCount: Long?,
    val publishedAt: Long?,
    val isShort: Boolean,
)

/** Reads the entries of a YouTube channel feed (Atom with the yt: and media: extensions). */
class AtomFeedParser {
    fun parse(input: InputStream): List<AtomEntry> {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)
        val entries = mutableListOf<AtomEntry>()
        var fields: MutableMap<String, String>? = null
        // Only a name inside author is kept as the channel name.
        var inAuthor = false
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when (parser.name) {
                    "entry" -> fields = mutableMapOf()
                    "author" -> inAuthor = true
                    "link" -> if (parser.getAttributeValue(null, "rel") == "alternate") {
                        // Only the alternate link is stored; its href later tells Shorts from
                        // videos.
                        fields?.set("link", parser.getAttributeValue(null, "href").orEmpty())
                    }
                    "media:thumbnail" -> fields?.set("thumbnail", parser.getAttributeValue(null, "url").orEmpty())
                    "media:statistics" -> fields?.set("views", parser.getAttributeValue(null, "views").orEmpty())
                    "yt:videoId", "yt:channelId", "title", "published" ->
                        fields?.set(parser.name, parser.nextText())
                    "name" -> if (inAuthor) fields?.set("author", parser.nextText())
                }
                // Elements read with nextText stop on their own end tag, so this branch only sees
                // the other end tags, and only author and entry need handling.
                XmlPullParser.END_TAG -> when (parser.name) {
                    "author" -> inAuthor = false
                    "entry" -> {
                        // An entry without yt:videoId gives null and is skipped.
                        fields?.toEntry()?.let(entries::add)
                        // Clearing the map keeps tags after this entry out of a finished entry.
                        fields = null
                    }
                }
            }
        }
        return entries
    }

    /**
     * Missing text fields become empty strings. An empty thumbnail URL, a non-numeric view count
     * or a published value that is not an ISO offset date-time becomes null. A link containing
     * /shorts/ marks a Short.
     */
    private fun Map<String, String>.toEntry(): AtomEntry? {
        val videoId = this["yt:videoId"] ?: return null
        return AtomEntry(
            videoId = videoId,
            channelId = this["yt:channelId"].orEmpty(),
            channelName = this["author"].orEmpty(),
            title = this["title"].orEmpty(),
            thumbnailUrl = this["thumbnail"]?.takeIf { it.isNotEmpty() },
            viewCount = this["views"]?.toLongOrNull(),
            publishedAt = this["published"]?.let { runCatching { OffsetDateTime.parse(it).toInstant().toEpochMilli() }.getOrNull() },
            isShort = this["link"]?.contains("/shorts/") == true,
        )
    }
}
