/*
 * Implements ChannelDetailRepository on the NewPipe extractor. The shorts, live and playlist tabs
 * first look up channel info through getChannelInfo to find the tab's link handler. They then
 * fetch the first page, or a later one by cursor. Blocking extractor calls run on the IO
 * dispatcher and are retried when the rate limiter times out. getVideos delegates to
 * GetVideosResultLambda, which fills a list with the raw items it fetched; getVideos then writes
 * those items to channel_video_cache and submits them to the index. Mapping helpers turn extractor
 * items into channel models, treating negative counts as unknown.
 */
package com.veldevex.tube.data.channel

import android.util.Log
import com.veldevex.tube.data.extractor.NewPipeExtractorClient
import com.veldevex.tube.data.extractor.NewPipeRateLimiterTimeoutException
import com.veldevex.tube.data.index.IndexRepository
import com.veldevex.tube.data.local.ChannelVideoCache
import com.veldevex.tube.data.local.ChannelVideoCacheDao
import com.veldevex.tube.data.source.api.IndexedVideoDto
import com.veldevex.tube.player.StreamRequestTelemetry
import java.time.Instant
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.schabi.newpipe.extractor.Image
import org.schabi.newpipe.extractor.InfoItem
import org.schabi.newpipe.extractor.channel.ChannelInfo
import org.schabi.newpipe.extractor.channel.tabs.ChannelTabInfo
import org.schabi.newpipe.extractor.channel.tabs.ChannelTabs
import org.schabi.newpipe.extractor.linkhandler.ListLinkHandler
import org.schabi.newpipe.extractor.playlist.PlaylistInfo
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItem
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import org.schabi.newpipe.extractor.stream.StreamType

/**
 * Channel pages through NewPipe: the header (ChannelHeaderLoader.kt, with the uploads-playlist
 * fallback), channel info shared by concurrent callers and cached (ChannelInfoLoader.kt), uploads
 * (GetVideosResultLambda.kt) and the channel tabs.
 */
class NewPipeChannelDetailRepository(
    private val extractorClient: NewPipeExtractorClient,
    private val indexRepository: IndexRepository,
    internal val telemetry: StreamRequestTelemetry,
    private val channelVideoCacheDao: ChannelVideoCacheDao,
) : ChannelDetailRepository {
    /**
     * A cached value paired with the wall-clock milliseconds at which it was stored.
     */
    internal class CacheEntry<T>(val value: T, val timestamp: Long)

    internal val youtubeService get() = extractorClient.youtubeService
    /**
     * Guards channelInfoCache; fetchAndCacheChannelInfo writes the cache only while holding it.
     */
    internal val cacheMutex = Mutex()
    internal val channelInfoCache = ChannelInfoCache()
    internal val inflightChannelInfo = HashMap<String, Deferred<ChannelInfo>>()
    /**
     * SupervisorJob keeps one failed load in this scope from cancelling the others.
     */
    internal val channelInfoScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override suspend fun getChannelHeader(channelId: String, forceRefresh: Boolean): ChannelHeader =
        loadChannelHeader(channelId, forceRefresh)

    internal suspend fun getChannelInfo(channelId: String, forceRefresh: Boolean): ChannelInfo =
        loadChannelInfo(channelId, forceRefresh)

    /** Also keeps the uploads fetched in channel_video_cache and sends them to the backend's index. */
    override suspend fun getVideos(channelId: String, page: Page?): ChannelPage<ChannelVideo> {
        // Filled by GetVideosResultLambda with the raw items it fetched. Kept raw because the
        // cache rows need fields ChannelVideo lacks, such as isShortFormContent.
        val keptForCache = mutableListOf<StreamInfoItem>()
        // Set by the lambda if it resolves the channel's name. If left unset, each row falls back
        // to the item's uploader name, then to the channel id.
        val resolvedChannelName = Ref.ObjectRef<String>()
        val result = GetVideosResultLambda(channelId, this, keptForCache, resolvedChannelName, page)()
        val now = System.currentTimeMillis()
        // All rows share one fetchedAt. Durations of 0 or below and negative view counts are
        // stored as null; for example, a view count of -1 becomes null.
        val rows = keptForCache.map { item ->
            ChannelVideoCache(
                videoId = videoIdOf(item),
                channelId = channelId,
                channelName = resolvedChannelName.element ?: item.uploaderName ?: channelId,
                title = item.name,
                thumbnailUrl = chooseBestUrl(item.thumbnails),
                durationSeconds = item.duration.takeIf { it > 0 },
                viewCount = item.viewCount.takeIf { it >= 0 },
                uploadedAt = item.uploadDate?.instant()?.toEpochMilli(),
                isShort = item.isShortFormContent,
                fetchedAt = now,
            )
        }
        // Skips the database write for an empty page; the index submission below still runs, with
        // an empty list.
        if (rows.isNotEmpty()) channelVideoCacheDao.upsertAll(rows)
        indexRepository.submit("channel", channelId, rows.map {
            IndexedVideoDto(it.videoId, it.title, channelId, it.channelName, it.durationSeconds, it.uploadedAt, it.thumbnailUrl, it.isShort)
        })
        // Returns the page only after the cache and index writes finish, so a failing write fails
        // the whole call.
        return result
    }

    override suspend fun getVideosViaChannelTab(channelId: String, page: Page?): ChannelPage<ChannelVideo> =
        GetVideosViaChannelTabLambda(this, channelId, page)()

    override suspend fun getShorts(channelId: String, page: Page?): ChannelPage<ChannelShort> =
        fetchTabContent(channelId, ChannelTabs.SHORTS, page) { (it as? StreamInfoItem)?.let(::toChannelShort) }

    override suspend fun getLiveStreams(channelId: String, page: Page?): ChannelPage<ChannelLiveStream> =
        fetchTabContent(channelId, ChannelTabs.LIVESTREAMS, page) { (it as? StreamInfoItem)?.let(::toLiveStream) }

    override suspend fun getPlaylists(channelId: String, page: Page?): ChannelPage<ChannelPlaylist> =
        fetchTabContent(channelId, ChannelTabs.PLAYLISTS, page) { (it as? PlaylistInfoItem)?.let(::toPlaylistItem) }

    /**
     * Runs [block] on the IO dispatcher; when the extractor's rate limiter refuses it, tries
     * again up to [RATE_LIMITER_ATTEMPTS] times in all.
     */
    internal suspend fun <T> retryNewPipeRateLimiterTimeout(label: String, block: () -> T): T =
        withContext(Dispatchers.IO) {
            var attempt = 1
            while (true) {
                try {
                    return@withContext block()
                } catch (e: NewPipeRateLimiterTimeoutException) {
                    // With RATE_LIMITER_ATTEMPTS at 3, attempts 1 and 2 log and loop at once, with
                    // no pause, and the third timeout is rethrown. Any other exception leaves on
                    // the first try.
                    if (attempt >= RATE_LIMITER_ATTEMPTS) throw e
                    Log.w("ChannelDetailRepo", "Rate limiter timeout ($label), attempt $attempt")
                    attempt++
                }
            }
            // Never runs, because the loop leaves only by returning or throwing; it ends the block
            // with a value of the right type.
            @Suppress("UNREACHABLE_CODE")
            throw IllegalStateException()
        }

    internal suspend fun fetchAndCacheChannelInfo(channelId: String): ChannelInfo {
        val info = retryNewPipeRateLimiterTimeout("channel info $channelId") {
            ChannelInfo.getInfo(youtubeService, "https://www.youtube.com/channel/$channelId")
        }
        // Cached under the id as requested, not info.id, with the time after the fetch returned.
        cacheMutex.withLock { channelInfoCache[channelId] = CacheEntry(info, System.currentTimeMillis()) }
        return info
    }

    /** The uploads playlist of a "UC" channel ("UCx" → list=UUx); null for other ids. */
    internal fun uploadsPlaylistUrlFor(info: ChannelInfo): String? =
        info.id.takeIf { it.startsWith("UC") }?.let { "https://www.youtube.com/playlist?list=UU${it.removePrefix("UC")}" }

    /** One page of an uploads playlist; the raw items are added to [keptForCache]. Blocking. */
    internal fun fetchUploadsPlaylistPage(
        playlistUrl: String,
        page: Page?,
        keptForCache: MutableList<StreamInfoItem>,
    ): ChannelPage<ChannelVideo> {
        // A null page fetches the playlist itself, whose related items form the first page; a
        // cursor fetches only the items after it.
        val (items, next) = if (page == null) {
            PlaylistInfo.getInfo(youtubeService, playlistUrl).let { it.relatedItems to it.nextPage }
        } else {
            PlaylistInfo.getMoreItems(youtubeService, playlistUrl, page).let { it.items to it.nextPage }
        }
        // Raw items are added before mapping, for the cache rows getVideos builds.
        keptForCache.addAll(items)
        return ChannelPage(items.map(::toChannelVideo), next)
    }

    /**
     * One page of the channel tab [tabName]: the first page comes from the tab the channel page
     * lists (no such tab gives an empty last page), later ones from the tab's cursor. Items
     * [mapper] turns into null are dropped.
     */
    internal suspend fun <T> fetchTabContent(
        channelId: String,
        tabName: String,
        page: Page?,
        mapper: (InfoItem) -> T?,
    ): ChannelPage<T> {
        // Asks getChannelInfo without forcing a refresh, then picks the first tab whose content
        // filters include tabName.
        val tab = getChannelInfo(channelId, false).tabs.firstOrNull { tabName in it.contentFilters }
            ?: return ChannelPage(emptyList(), null)
        return retryNewPipeRateLimiterTimeout("$tabName tab $channelId") {
            if (page == null) {
                // Items the mapper turns into null are dropped, so a page can come back shorter
                // than fetched, or even empty, while still having a nextPage.
                ChannelTabInfo.getInfo(youtubeService, tab).let { ChannelPage(it.relatedItems.mapNotNull(mapper), it.nextPage) }
            } else {
                ChannelTabInfo.getMoreItems(youtubeService, tab as ListLinkHandler, page)
                    .let { ChannelPage(it.items.mapNotNull(mapper), it.nextPage) }
            }
        }
    }

    internal fun chooseBestUrl(images: List<Image>): String? = extractorClient.chooseBestUrl(images)

    internal fun toChannelHeader(info: ChannelInfo): ChannelHeader {
        // A blank description counts as none; otherwise shortDescription is its first non-blank
        // line, so "\nHello\nWorld" gives "Hello".
        val description = info.description?.takeIf { it.isNotBlank() }
        return ChannelHeader(
            id = info.id,
            title = info.name ?: info.id,
            avatarUrl = chooseBestUrl(info.avatars),
            bannerUrl = chooseBestUrl(info.banners),
            subscriberCount = info.subscriberCount.takeIf { it >= 0 },
            shortDescription = description?.lineSequence()?.firstOrNull { it.isNotBlank() },
            summaryLine = null,
            fullDescription = description,
            links = emptyList(),
            location = null,
            joinedDate = null,
            totalViews = null,
            isVerified = info.isVerified,
            tags = info.tags,
        )
    }

    /**
     * Uses the same rules as the cache rows in getVideos: a duration of 0 or below and a negative
     * view count become null.
     */
    internal fun toChannelVideo(item: StreamInfoItem): ChannelVideo = ChannelVideo(
        id = videoIdOf(item),
        title = item.name,
        uploaderName = item.uploaderName,
        thumbnailUrl = chooseBestUrl(item.thumbnails),
        durationSeconds = item.duration.takeIf { it > 0 },
        viewCount = item.viewCount.takeIf { it >= 0 },
        publishedTime = item.uploadDate?.instant(),
    )

    private fun toChannelShort(item: StreamInfoItem): ChannelShort = ChannelShort(
        id = videoIdOf(item),
        title = item.name,
        thumbnailUrl = chooseBestUrl(item.thumbnails),
        durationSeconds = item.duration.takeIf { it > 0 }?.toInt(),
        viewCount = item.viewCount.takeIf { it >= 0 },
    )

    /** A live item scheduled in the future is upcoming; one that is not live is a past broadcast. */
    private fun toLiveStream(item: StreamInfoItem): ChannelLiveStream {
        val start = item.uploadDate?.instant()
        val isLive = item.streamType == StreamType.LIVE_STREAM
        // The upload date serves as the start time. A live item starting in an hour is upcoming,
        // with scheduledStartTime set and publishedTime null. A live item whose start has passed
        // is live now. A non-live item is neither, and keeps its date as publishedTime.
        val isUpcoming = isLive && start != null && start.isAfter(Instant.now())
        return ChannelLiveStream(
            id = videoIdOf(item),
            title = item.name,
            uploaderName = item.uploaderName,
            thumbnailUrl = chooseBestUrl(item.thumbnails),
            liveStreamUrl = item.url,
            isLiveNow = isLive && !isUpcoming,
            isUpcoming = isUpcoming,
            scheduledStartTime = start.takeIf { isUpcoming },
            durationSeconds = item.duration.takeIf { it > 0 }?.toInt(),
            viewCount = item.viewCount.takeIf { it >= 0 },
            publishedTime = start.takeIf { !isUpcoming },
        )
    }

    /**
     * The id is parsed from the item's URL by the playlist link-handler factory; a negative stream
     * count becomes null.
     */
    private fun toPlaylistItem(item: PlaylistInfoItem): ChannelPlaylist = ChannelPlaylist(
        id = youtubeService.getPlaylistLHFactory().getId(item.url),
        title = item.name,
        thumbnailUrl = chooseBestUrl(item.thumbnails),
        uploaderName = item.uploaderName,
        itemCount = item.streamCount.takeIf { it >= 0 },
    )

    /**
     * The id is parsed from the item's URL, so a URL the factory cannot parse makes the mapping
     * throw.
     */
    private fun videoIdOf(item: StreamInfoItem): String = youtubeService.getStreamLHFactory().getId(item.url)

    private companion object {
        // Total tries in retryNewPipeRateLimiterTimeout, counting the first.
        const val RATE_LIMITER_ATTEMPTS = 3
    }
}
