package com.veldevex.tube.data.me

import android.util.Log
import com.squareup.moshi.Moshi
import com.veldevex.tube.data.local.ChannelFeedRefreshState
import com.veldevex.tube.data.local.ChannelFeedRefreshStateDao
import com.veldevex.tube.data.local.ChannelVideoCache
import com.veldevex.tube.data.local.ChannelVideoCacheDao
import com.veldevex.tube.data.local.FavoritesRepository
import com.veldevex.tube.data.local.PlaylistVideoLink
import com.veldevex.tube.data.local.PlaylistVideoLinkDao
import com.veldevex.tube.data.local.SubscribedChannel
import com.veldevex.tube.data.playlist.PlaylistDetailRepository
import com.veldevex.tube.data.subscriptions.SubscriptionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The Me feed: uploads of the subscribed channels and items of the saved playlists, cached in
 * channel_video_cache. Channels are refreshed from their upload feeds, with per-channel
 * conditional requests and error backoff kept in channel_feed_refresh_state; older weeks are
 * filled by paging back through a channel's uploads.
 */
class MeFeedRepository(
    private val subscriptions: SubscriptionRepository,
    private val cacheDao: ChannelVideoCacheDao,
    private val refreshStateDao: ChannelFeedRefreshStateDao,
    private val feedFetcher: AtomChannelFeedFetcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val telemetry: MeRefreshTelemetry,
    private val deepPaginator: ChannelDeepPaginator,
    private val moshi: Moshi,
    private val playlistDetailRepository: PlaylistDetailRepository,
    private val playlistVideoLinkDao: PlaylistVideoLinkDao,
    private val favoritesRepository: FavoritesRepository,
) {
    private val clock: () -> Long = System::currentTimeMillis

    /** Cached rows of the approved channels and saved playlists, newest upload first. */
    fun observeFeed(): Flow<List<ChannelVideoCache>> = combine(
        subscriptions.observeApprovedSubscribedChannels(),
        subscriptions.observeApprovedSavedPlaylists(),
        cacheDao.observeAll(),
    ) { channels, playlists, rows ->
        val channelIds = channels.mapTo(HashSet()) { it.channelId }
        val playlistVideoIds = playlists.flatMapTo(HashSet()) { playlistVideoLinkDao.getVideoIds(it.playlistId) }
        rows.filter { it.channelId in channelIds || it.videoId in playlistVideoIds }
    }

    fun observeAwaiting(): Flow<AwaitingImports> = combine(
        subscriptions.observeAwaitingChannels(),
        subscriptions.observeAwaitingPlaylists(),
        favoritesRepository.observeAwaitingFavorites(),
        ::AwaitingImports,
    )

    /** Refreshes every channel whose cache is stale and every saved playlist's first page. */
    suspend fun fetchNextPage() = refreshAll(force = false)

    suspend fun refreshAll(force: Boolean) = withContext(ioDispatcher) {
        subscriptions.observeApprovedSubscribedChannels().first().forEach { refreshChannel(it, force) }
        subscriptions.observeApprovedSavedPlaylists().first().forEach { playlist ->
            try {
                val page = playlistDetailRepository.getItems(playlist.playlistId, null, 0)
                val now = clock()
                // Rows a channel feed already stored keep their channel and upload time.
                cacheDao.insertAll(page.items.map {
                    ChannelVideoCache(it.videoId, "", it.channelName ?: playlist.uploaderName.orEmpty(), it.title,
                        it.thumbnailUrl, it.durationSeconds?.toLong(), it.viewCount, null, false, now)
                })
                playlistVideoLinkDao.insertAll(page.items.map { PlaylistVideoLink(playlist.playlistId, it.videoId) })
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w(TAG, "Playlist ${playlist.playlistId} not refreshed", e)
            }
        }
    }

    /**
     * Fetches [channel]'s feed unless it was fetched within [STALE_MS] or is backing off after
     * errors ([force] skips both checks). Failures count up and double the backoff.
     */
    suspend fun refreshChannel(channel: SubscribedChannel, force: Boolean) {
        val now = clock()
        val state = refreshStateDao.get(channel.channelId)
        if (!force && state != null) {
            if ((state.backoffUntilMs ?: 0L) > now) return
            if (now - state.lastSuccessfulFetchAt < STALE_MS) return
        }
        try {
            when (val result = feedFetcher.fetch(channel.channelId, state?.etag, state?.lastModified)) {
                is AtomChannelFeedFetcher.Result.NotModified -> saveRefresh(
                    (state ?: emptyState(channel.channelId)).copy(lastSuccessfulFetchAt = now, lastAttemptAt = now,
                        lastErrorMessage = null, consecutiveErrorCount = 0, backoffUntilMs = null))
                is AtomChannelFeedFetcher.Result.Fetched -> {
                    cacheDao.upsertAll(result.entries.map {
                        ChannelVideoCache(it.videoId, channel.channelId, it.channelName.ifEmpty { channel.name },
                            it.title, it.thumbnailUrl, null, it.viewCount, it.publishedAt, it.isShort, now)
                    })
                    val base = state ?: emptyState(channel.channelId)
                    saveRefresh(base.copy(lastSuccessfulFetchAt = now, lastAttemptAt = now,
                        lastErrorMessage = null, etag = result.etag, lastModified = result.lastModified,
                        consecutiveErrorCount = 0, backoffUntilMs = null,
                        consecutiveEmptyCount = if (result.entries.isEmpty()) base.consecutiveEmptyCount + 1 else 0))
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Log.w(TAG, "Feed of ${channel.channelId} not refreshed", e)
            val base = state ?: emptyState(channel.channelId)
            val errors = base.consecutiveErrorCount + 1
            saveRefresh(base.copy(lastAttemptAt = now, lastErrorMessage = e.message,
                consecutiveErrorCount = errors,
                backoffUntilMs = now + minOf(BACKOFF_BASE_MS shl minOf(errors - 1, 10), BACKOFF_MAX_MS)))
        }
    }

    /**
     * Saves a refresh's fields of [state], not the older-page link: fillWeekIfNeeded may have
     * saved a newer one while the feed was fetched.
     */
    private suspend fun saveRefresh(state: ChannelFeedRefreshState) = with(state) {
        refreshStateDao.ensureRow(channelId)
        refreshStateDao.saveRefresh(channelId, lastSuccessfulFetchAt, lastAttemptAt, lastErrorMessage, etag, lastModified,
            consecutiveErrorCount, consecutiveEmptyCount, backoffUntilMs)
    }

    /** Rows of the feed that [filter] selects (all of it when null). */
    private suspend fun rowsFor(filter: ChipItem?): List<ChannelVideoCache> {
        val rows = observeFeed().first()
        return when (filter) {
            null -> rows
            is ChipItem.Channel -> rows.filter { it.channelId == filter.id }
            is ChipItem.Playlist -> playlistVideoLinkDao.getVideoIds(filter.id).toHashSet().let { ids -> rows.filter { it.videoId in ids } }
        }
    }

    suspend fun countCachedRowsForFilter(filter: ChipItem?): Int = rowsFor(filter).size

    /** The first week at or after [fromIndex] that has uploads for [query], or null. */
    suspend fun findNextNonEmptyWeekIndex(fromIndex: Int, query: ChipItem?): Int? {
        val now = clock()
        return rowsFor(query).mapNotNull { WeekBucket.weekIndexOf(it.uploadedAt ?: 0L, now) }
            .filter { it >= fromIndex }.minOrNull()
    }

    fun observeWeek(weekIndex: Int, query: ChipItem?): Flow<WeekContent?> = observeFeed().map {
        val now = clock()
        val week = rowsFor(query).filter { WeekBucket.weekIndexOf(it.uploadedAt ?: 0L, now) == weekIndex }
            .map(::toFeedVideo)
        if (week.isEmpty()) null else WeekContent(weekIndex, week.filter { it.isShort }, week.filterNot { it.isShort })
    }

    /**
     * Pages back through each approved channel's uploads until its cache reaches the start of
     * week [weekIndex] or the uploads end; the next page is kept in the refresh state.
     */
    suspend fun fillWeekIfNeeded(weekIndex: Int) = withContext(ioDispatcher) {
        val now = clock()
        val weekStart = now - (weekIndex + 1L) * WeekBucket.WEEK_MS
        for (channel in subscriptions.observeApprovedSubscribedChannels().first()) {
            val state = refreshStateDao.get(channel.channelId) ?: emptyState(channel.channelId)
            val oldest = cacheDao.getForChannel(channel.channelId).mapNotNull { it.uploadedAt }.minOrNull()
            if (oldest != null && oldest <= weekStart) continue
            // A channel paged to its end keeps an empty page URL.
            if (state.deepPageUrl == "") continue
            try {
                val page = deepPaginator.fetchPage(channel.channelId, channel.name, state.deepPageUrl, now) ?: continue
                cacheDao.upsertAll(page.videos)
                // Only the page link: a refresh saved while the page was fetched keeps its fields.
                refreshStateDao.ensureRow(channel.channelId)
                refreshStateDao.saveDeepPageUrl(channel.channelId, page.nextPageUrl ?: "")
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Log.w(TAG, "Older uploads of ${channel.channelId} not fetched", e)
            }
        }
    }

    fun toFeedVideo(cache: ChannelVideoCache): MeFeedVideo = MeFeedVideo(cache.videoId, cache.channelId,
        cache.channelName, cache.title, cache.thumbnailUrl, cache.durationSeconds, cache.viewCount,
        cache.uploadedAt ?: 0L, cache.isShort)

    private fun emptyState(channelId: String) =
        ChannelFeedRefreshState(channelId, 0, 0, null, null, null, 0, 0, null, null, null)

    private companion object {
        const val TAG = "MeFeedRepository"
        const val STALE_MS = 30L * 60 * 1000
        const val BACKOFF_BASE_MS = 5L * 60 * 1000
        const val BACKOFF_MAX_MS = 6L * 60 * 60 * 1000
    }
}
