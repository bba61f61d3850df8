/*
 * Reads YouTube playlists through the NewPipe extractor and maps them to the app's header and item
 * models. Every first-page fetch goes through fetchInfo, which stores the result in a concurrent
 * map keyed by playlist id. That lets getHeader reuse the page getItems loaded when the caller
 * allows the cache. Later pages come from getMoreItems with the previous Page token and are not
 * stored. Every page of items read is also submitted to the index repository under the source type
 * "playlist".
 */
package com.veldevex.tube.data.playlist

import com.veldevex.tube.data.channel.Page
import com.veldevex.tube.data.extractor.NewPipeExtractorClient
import com.veldevex.tube.data.index.IndexRepository
import com.veldevex.tube.data.source.api.IndexedVideoDto
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.schabi.newpipe.extractor.channel.ChannelInfo
import org.schabi.newpipe.extractor.playlist.PlaylistInfo
import org.schabi.newpipe.extractor.stream.StreamInfoItem

/**
 * Playlists through NewPipe; the last first page fetched of each playlist is kept for the header.
 * The items read are sent to the backend's index.
 */
class NewPipePlaylistDetailRepository(
    private val extractorClient: NewPipeExtractorClient,
    private val indexRepository: IndexRepository,
) : PlaylistDetailRepository {
    /**
     * This is a getter, so the client's youtubeService is read on each use instead of being
     * captured at construction.
     */
    private val service get() = extractorClient.youtubeService
    /**
     * Only the latest first page per playlist is held, because each fetch overwrites the entry;
     * this class never removes one.
     */
    private val firstPages = ConcurrentHashMap<String, PlaylistInfo>()

    /**
     * The blocking NewPipe call runs on the IO dispatcher. The map is written only after getInfo
     * returns, so a failed fetch leaves any earlier entry in place.
     */
    private suspend fun fetchInfo(playlistId: String): PlaylistInfo = withContext(Dispatchers.IO) {
        PlaylistInfo.getInfo(service, "https://www.youtube.com/playlist?list=$playlistId")
            .also { firstPages[playlistId] = it }
    }

    override suspend fun getHeader(
        playlistId: String,
        excluded: Boolean,
        fallbackTitle: String?,
        useCache: Boolean,
    ): PlaylistHeader {
        // When useCache is false or nothing is stored, a fresh fetch is made, and it also replaces
        // the cached entry.
        val info = (if (useCache) firstPages[playlistId] else null) ?: fetchInfo(playlistId)
        // A URL the link handler cannot parse gives a null id instead of failing the header.
        val channelId = info.uploaderUrl?.let { runCatching { service.getChannelLHFactory().getId(it) }.getOrNull() }
        // A negative streamCount becomes a null itemCount. Negative durations count as 0 in the
        // total, so 120, -1 and 300 sum to 420. A channel is linkable with a non-blank uploader
        // name plus either a parsed id or a raw URL.
        return PlaylistHeader(
            id = playlistId,
            title = info.name.ifBlank { fallbackTitle ?: playlistId },
            channelId = channelId,
            channelName = info.uploaderName,
            parentChannelUrl = info.uploaderUrl,
            thumbnailUrl = extractorClient.chooseBestUrl(info.thumbnails),
            bannerUrl = extractorClient.chooseBestUrl(info.uploaderAvatars),
            itemCount = info.streamCount.takeIf { it >= 0 },
            // Known only when the whole playlist fits in its first page.
            totalDurationSeconds = if (info.nextPage == null) info.relatedItems.sumOf { it.duration.coerceAtLeast(0) } else null,
            category = null,
            excluded = excluded,
            isChannelLinkable = !info.uploaderName.isNullOrBlank() && (channelId != null || info.uploaderUrl != null),
        )
    }

    /**
     * A null page fetches through fetchInfo, which also refreshes the header cache. A non-null
     * page fetches the items after that token.
     */
    override suspend fun getItems(playlistId: String, page: Page?, startOffset: Int): PlaylistItemsPage {
        val (items, next) = if (page == null) {
            fetchInfo(playlistId).let { it.relatedItems to it.nextPage }
        } else {
            withContext(Dispatchers.IO) {
                PlaylistInfo.getMoreItems(service, "https://www.youtube.com/playlist?list=$playlistId", page)
            }.let { it.items to it.nextPage }
        }
        // Positions continue from startOffset: a second page of 100 items started at 100 is
        // numbered 100 to 199.
        val playlistItems = items.mapIndexed { index, item -> toPlaylistItem(item, startOffset + index) }
        // Each raw item is paired with its mapped item to build the index entry. The submit
        // completes before the page is returned, so if it throws, getItems throws too.
        indexRepository.submit("playlist", playlistId, items.zip(playlistItems) { item, it ->
            IndexedVideoDto(
                it.videoId, it.title, item.uploaderUrl?.let { url -> runCatching { service.getChannelLHFactory().getId(url) }.getOrNull() },
                it.channelName, it.durationSeconds?.toLong(), item.uploadDate?.instant()?.toEpochMilli(), it.thumbnailUrl,
                item.isShortFormContent,
            )
        })
        // mapIndexed keeps one output per input, so items.size equals the number of playlist items
        // returned.
        return PlaylistItemsPage(playlistItems, next, startOffset + items.size)
    }

    override suspend fun resolveCanonicalChannelId(channelReference: String): String? {
        // An id already in channel-id form is returned with no network call.
        if (CHANNEL_ID.matches(channelReference)) return channelReference
        // A reference not starting with http is taken as a bare id and put into a channel URL.
        val url = if (channelReference.startsWith("http")) channelReference else "https://www.youtube.com/channel/$channelReference"
        // Any extractor failure yields null, and so does a returned id that does not match the
        // pattern.
        return withContext(Dispatchers.IO) { runCatching { ChannelInfo.getInfo(service, url).id }.getOrNull() }
            ?.takeIf { CHANNEL_ID.matches(it) }
    }

    /**
     * durationSeconds keeps only positive values, so 0 becomes null. viewCount keeps only
     * non-negative values.
     */
    private fun toPlaylistItem(item: StreamInfoItem, position: Int) = PlaylistItem(
        videoId = service.getStreamLHFactory().getId(item.url),
        title = item.name,
        position = position,
        durationSeconds = item.duration.takeIf { it > 0 }?.toInt(),
        channelName = item.uploaderName,
        viewCount = item.viewCount.takeIf { it >= 0 },
        thumbnailUrl = extractorClient.chooseBestUrl(item.thumbnails),
    )

    private companion object {
        // Matches UC followed by exactly 22 letters, digits, underscores or hyphens, 24 characters
        // in all.
        val CHANNEL_ID = Regex("^UC[A-Za-z0-9_-]{22}$")
    }
}
