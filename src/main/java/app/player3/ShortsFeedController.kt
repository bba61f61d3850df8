package app.player3

import com.veldevex.tube.data.channel.ChannelDetailRepository
import com.veldevex.tube.data.channel.ChannelHeader
import com.veldevex.tube.data.shorts.ShortsFeedRepository
import com.veldevex.tube.data.shorts.ShortsItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * The Shorts feed's items and paging state; [LoadPageContinuation] loads its pages one at a
 * time under [loadMutex]. Items of a channel feed get the channel's name and avatar.
 */
class ShortsFeedController(
    val repository: ShortsFeedRepository,
    private val channelDetailRepository: ChannelDetailRepository,
    val channelId: String?,
    val targetShortId: String?,
    initialItems: List<ShortsItem>,
) {
    val items = MutableStateFlow(initialItems)
    val events = MutableSharedFlow<ShortsEvent>(extraBufferCapacity = 8)
    val loadMutex = Mutex()
    var nextCursor: String? = null
    var endReached = false
    var targetPlaced = false
    private var header: ChannelHeader? = null

    /** The channel's header, fetched once; null without a channel or when it can't be loaded. */
    suspend fun loadChannelHeader(): ChannelHeader? {
        val id = channelId ?: return null
        header?.let { return it }
        return try {
            channelDetailRepository.getChannelHeader(id).also { header = it }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    fun withChannelHeader(item: ShortsItem, header: ChannelHeader): ShortsItem = item.copy(
        channelName = item.channelName.ifBlank { header.title },
        channelAvatarUrl = item.channelAvatarUrl ?: header.avatarUrl,
    )

    /** [current] followed by the page's items not already in it. */
    fun mergeItems(current: List<ShortsItem>, page: List<ShortsItem>): List<ShortsItem> {
        val ids = current.mapTo(HashSet()) { it.id }
        return current + page.filter { ids.add(it.id) }
    }
}
