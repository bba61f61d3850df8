/*
 * Writes the manifest text by hand: usable video-only tracks become video adaptation sets grouped
 * by base mime type, and usable audio tracks become sets grouped by mime type and language. Each
 * representation points at a single URL with SegmentBase byte ranges. The result also carries the
 * earliest expiry found in those URLs, which callers use to know when the manifest stops working.
 */
package com.veldevex.tube.player

import android.net.Uri
import com.veldevex.tube.data.extractor.AudioTrack
import com.veldevex.tube.data.extractor.ResolvedStreams
import com.veldevex.tube.data.extractor.VideoTrack
import java.util.Locale

/**
 * Builds a static DASH manifest from a video's separate video-only and audio tracks, one
 * representation per track, addressed by the byte ranges of its init and index segments. Only
 * tracks with a URL, a mime type and valid ranges take part.
 */
class MultiRepresentationMpdGenerator {
    /** A manifest and the time (epoch ms) its segment URLs expire. */
    data class GeneratedMpd(val mpd: String, val expiresAtMs: Long) {
        /** The manifest as a data: URI, the form players load it in. */
        val dataUri: String
            get() = "data:application/dash+xml;base64," +
                android.util.Base64.encodeToString(mpd.toByteArray(Charsets.UTF_8), android.util.Base64.NO_WRAP)
    }

    /** Null when the streams have no usable video-only track. */
    fun generate(streams: ResolvedStreams): GeneratedMpd? {
        // usable() has already required a URL, a mime type and valid ranges, which the later !! on
        // url, mimeType and syntheticDashMetadata depend on.
        val videos = streams.videoTracks.filter { it.isVideoOnly && it.usable() }
        if (videos.isEmpty()) return null
        val audios = streams.audioTracks.filter { it.usable() }
        // The presentation lasts as long as the longest approxDurationMs among usable tracks. If
        // no track carries one, no manifest is made.
        val durationMs = (videos.mapNotNull { it.syntheticDashMetadata?.approxDurationMs } +
            audios.mapNotNull { it.syntheticDashMetadata?.approxDurationMs }).maxOrNull() ?: return null

        val sb = StringBuilder()
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
        sb.append("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\"")
        sb.append(" type=\"static\" minBufferTime=\"PT1.5S\" mediaPresentationDuration=\"")
        // Example: 212345 ms gives "PT212.345S". Locale.ROOT keeps the decimal point a dot
        // whatever the device locale.
        sb.append(String.format(Locale.ROOT, "PT%.3fS", durationMs / 1000.0)).append("\">\n<Period>\n")
        // A single counter runs across video and audio sets, so every AdaptationSet id in the
        // Period is distinct.
        var setId = 0
        // Tracks with different base mime types, e.g. video/mp4 and video/webm, go to separate
        // sets, since a set holds one mime type.
        videos.groupBy { baseMime(it.mimeType!!) }.forEach { (mime, tracks) ->
            sb.append("<AdaptationSet id=\"${setId++}\" contentType=\"video\" mimeType=\"$mime\" subsegmentAlignment=\"true\">\n")
            tracks.forEachIndexed { i, t ->
                val meta = t.syntheticDashMetadata!!
                // The index i keeps ids distinct when two tracks share an itag. A missing bitrate
                // becomes bandwidth 1.
                sb.append("<Representation id=\"v${meta.itag}_$i\" bandwidth=\"${t.bitrate ?: 1}\"")
                t.width?.let { sb.append(" width=\"$it\"") }
                t.height?.let { sb.append(" height=\"$it\"") }
                (meta.codec ?: t.codec)?.let { sb.append(" codecs=\"${escape(it)}\"") }
                sb.append(">\n")
                appendSegmentBase(sb, t.url!!, meta.initStart, meta.initEnd, meta.indexStart, meta.indexEnd)
                sb.append("</Representation>\n")
            }
            sb.append("</AdaptationSet>\n")
        }
        // Audio is split by language too, so each language forms its own set carrying a lang
        // attribute.
        audios.groupBy { baseMime(it.mimeType!!) to it.language }.forEach { (key, tracks) ->
            val (mime, language) = key
            sb.append("<AdaptationSet id=\"${setId++}\" contentType=\"audio\" mimeType=\"$mime\" subsegmentAlignment=\"true\"")
            language?.let { sb.append(" lang=\"${escape(it)}\"") }
            sb.append(">\n")
            tracks.forEachIndexed { i, t ->
                val meta = t.syntheticDashMetadata!!
                // setId was already incremented at the set's opening tag, so this number is the
                // set's id plus one. It still differs from set to set.
                sb.append("<Representation id=\"a${meta.itag}_${setId}_$i\" bandwidth=\"${t.bitrate ?: 1}\"")
                (meta.codec ?: t.codec)?.let { sb.append(" codecs=\"${escape(it)}\"") }
                sb.append(">\n")
                appendSegmentBase(sb, t.url, meta.initStart, meta.initEnd, meta.indexStart, meta.indexEnd)
                sb.append("</Representation>\n")
            }
            sb.append("</AdaptationSet>\n")
        }
        sb.append("</Period>\n</MPD>\n")
        // Every referenced URL counts, so the manifest expires with whichever URL expires first.
        val urls = videos.map { it.url!! } + audios.map { it.url }
        return GeneratedMpd(sb.toString(), expiresAt(urls, streams.fetchedAt))
    }

    private fun appendSegmentBase(sb: StringBuilder, url: String, initStart: Long, initEnd: Long, indexStart: Long, indexEnd: Long) {
        sb.append("<BaseURL>").append(escape(url)).append("</BaseURL>\n")
        // Example: indexStart 741 and indexEnd 1204 give indexRange="741-1204", and init 0 to 740
        // gives range="0-740". Both are inclusive byte ranges of the same file.
        sb.append("<SegmentBase indexRange=\"$indexStart-$indexEnd\"><Initialization range=\"$initStart-$initEnd\"/></SegmentBase>\n")
    }

    private fun VideoTrack.usable() =
        !url.isNullOrBlank() && mimeType != null && syntheticDashMetadata?.hasValidRanges() == true

    private fun AudioTrack.usable() =
        url.isNotBlank() && mimeType != null && syntheticDashMetadata?.hasValidRanges() == true

    /** "video/mp4; codecs=..." becomes "video/mp4". */
    private fun baseMime(mime: String) = mime.substringBefore(';').trim()

    /** The earliest "expire" (epoch seconds) of [urls]; without one, the default URL lifetime. */
    private fun expiresAt(urls: List<String>, fetchedAt: Long): Long =
        urls.mapNotNull { runCatching { Uri.parse(it).getQueryParameter("expire")?.toLongOrNull() }.getOrNull() }
            .minOrNull()?.times(1000) ?: (fetchedAt + ResolvedStreams.DEFAULT_URL_LIFETIME_MS)

    /**
     * & is replaced first, so the & inside the entities added afterwards is not escaped a second
     * time.
     */
    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
