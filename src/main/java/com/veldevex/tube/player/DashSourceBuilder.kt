package com.veldevex.tube.player

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.dash.manifest.DashManifestParser
import androidx.media3.exoplayer.source.MediaSource
import com.veldevex.tube.data.extractor.ResolvedStreams

/**
 * Builds a DASH source for a video: the server's manifest when the streams carry one, else a
 * manifest generated from the separate tracks. Returns null when neither is possible, and the
 * caller falls back to progressive playback.
 */
class DashSourceBuilder(
    private val mpdGenerator: MultiRepresentationMpdGenerator,
    private val dataSourceFactoryProvider: SegmentDataSourceFactoryProvider,
) {
    /**
     * [expiresAtMs] is when a generated manifest's URLs stop working (0 for a server manifest,
     * which the server keeps valid).
     */
    data class BuiltSource(
        val source: MediaSource,
        val decision: SourceDecision,
        val adaptiveType: MediaSourceResult.AdaptiveType,
        val expiresAtMs: Long,
    )

    fun build(streams: ResolvedStreams): BuiltSource? {
        val factory = DashMediaSource.Factory(dataSourceFactoryProvider.forStreams(streams))
        streams.dashUrl?.let { url ->
            val item = MediaItem.Builder().setUri(url).setMimeType(MimeTypes.APPLICATION_MPD).build()
            return BuiltSource(factory.createMediaSource(item), SourceDecision.ServerDash(url), MediaSourceResult.AdaptiveType.DASH, 0L)
        }
        val generated = mpdGenerator.generate(streams) ?: return null
        val bytes = generated.mpd.toByteArray(Charsets.UTF_8)
        val dataUri = generated.dataUri
        // The manifest is parsed here and handed over whole, so only the segments are read
        // through the data sources.
        val manifest = DashManifestParser().parse(Uri.parse(dataUri), bytes.inputStream())
        val item = MediaItem.Builder().setUri(dataUri).setMimeType(MimeTypes.APPLICATION_MPD).setMediaId(streams.streamId).build()
        val videoRepresentations = manifest.getPeriod(0).adaptationSets
            .filter { it.type == androidx.media3.common.C.TRACK_TYPE_VIDEO }
            .sumOf { it.representations.size }
        val type = if (videoRepresentations > 1) MediaSourceResult.AdaptiveType.SYNTH_ADAPTIVE else MediaSourceResult.AdaptiveType.SYNTHETIC_DASH
        return BuiltSource(factory.createMediaSource(manifest, item), SourceDecision.LocalDash(dataUri), type, generated.expiresAtMs)
    }
}
