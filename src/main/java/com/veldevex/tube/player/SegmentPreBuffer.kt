package com.veldevex.tube.player

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.datasource.cache.SimpleCache
import com.veldevex.tube.data.extractor.ResolvedStreams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the first bytes of a video's streams into the media cache before it is played, so
 * playback can start from the cache: the lowest video track at or above 360p (else the tallest)
 * and the best audio track.
 */
class SegmentPreBuffer(
    context: Context,
    private val cache: SimpleCache,
    private val dataSourceFactoryProvider: SegmentDataSourceFactoryProvider,
) {
    suspend fun preBuffer(streams: ResolvedStreams) = withContext(Dispatchers.IO) {
        if (streams.isLive) return@withContext
        val withUrl = streams.videoTracks.filter { !it.url.isNullOrBlank() }
        val video = withUrl.filter { (it.height ?: 0) >= 360 }.minByOrNull { it.height ?: 0 }
            ?: withUrl.maxByOrNull { it.height ?: 0 }
        val audio = streams.audioTracks.filter { it.url.isNotBlank() }.maxByOrNull { it.bitrate ?: 0 }
        listOfNotNull(video?.url, audio?.url).forEach { url ->
            // The cache keys spans by URL, so a prefix cached earlier is not fetched again.
            if (cache.isCached(url, 0, PRE_BUFFER_BYTES)) return@forEach
            runCatching {
                val dataSource = dataSourceFactoryProvider.cacheDataSourceFactory().createDataSource()
                CacheWriter(dataSource, DataSpec(Uri.parse(url), 0, PRE_BUFFER_BYTES), null, null).cache()
            }.onFailure { Log.d("SegmentPreBuffer", "pre-buffer failed for ${streams.streamId}: ${it.message}") }
        }
    }

    private companion object {
        const val PRE_BUFFER_BYTES = 512L * 1024
    }
}
