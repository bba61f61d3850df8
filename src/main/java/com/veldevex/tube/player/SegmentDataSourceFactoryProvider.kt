package com.veldevex.tube.player

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import com.veldevex.tube.data.extractor.ResolvedStreams

/**
 * Data sources for media segments: HTTP through [CronetDataSourceFactory] (and data: URIs for
 * local manifests), read through the shared media cache. Live streams skip the cache.
 */
class SegmentDataSourceFactoryProvider(
    context: Context,
    cronetDataSourceFactory: CronetDataSourceFactory,
    private val cache: SimpleCache,
) {
    private val upstream: DataSource.Factory =
        DefaultDataSource.Factory(context.applicationContext, cronetDataSourceFactory.httpDataSourceFactory())

    private val cached: CacheDataSource.Factory = CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(upstream)
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    fun cacheDataSourceFactory(): CacheDataSource.Factory = cached

    fun forStreams(streams: ResolvedStreams): DataSource.Factory = if (streams.isLive) upstream else cached
}
