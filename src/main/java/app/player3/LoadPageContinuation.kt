package app.player3

import com.veldevex.tube.data.shorts.ShortsPage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the next shorts page while holding the load lock. Once the target short shows up it is
 * moved behind the other items; failures other than cancellation are reported as [LoadError].
 */
class LoadPageContinuation(private val controller: ShortsFeedController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val mutex = controller.loadMutex
        if (!mutex.tryLock()) return
        try {
            // Once the last page has arrived, no further page is requested.
            if (controller.endReached) return
            val failure = runCatching {
                val header = controller.loadChannelHeader()
                val channelId = controller.channelId
                val page = if (channelId != null) {
                    controller.repository.loadChannelShortsPage(channelId, controller.nextCursor)
                } else {
                    // Only channels have a Shorts list to page through; without one the feed is
                    // the Short it was opened with.
                    ShortsPage(emptyList(), null)
                }
                val pageItems = if (header != null) {
                    page.items.map { controller.withChannelHeader(it, header) }
                } else {
                    page.items
                }
                val targetId = controller.targetShortId
                var merged = controller.mergeItems(controller.items.value, pageItems)
                // The target is moved to the end once, e.g. [a, T, b] becomes [a, b, T]. If the
                // last page arrives without it, it is marked placed anyway, so later loads stop
                // looking for it.
                if (!controller.targetPlaced && targetId != null) {
                    val target = merged.firstOrNull { it.id == targetId }
                    if (target != null) {
                        controller.targetPlaced = true
                        merged = merged.filter { it.id != targetId } + listOf(target)
                    } else if (page.nextCursor == null) {
                        controller.targetPlaced = true
                    }
                }
                controller.items.value = merged
                // The cursor and end flag only advance after a successful load, so a failed call
                // leaves the same cursor for a retry.
                controller.nextCursor = page.nextCursor
                controller.endReached = page.nextCursor == null
            }.exceptionOrNull()
            if (failure != null) {
                // Cancellation is rethrown so it propagates instead of being reported as a load
                // error.
                if (failure is CancellationException) throw failure
                controller.events.tryEmit(LoadError(failure.message ?: "load failed"))
            }
        } finally {
            // Runs on every exit, including the early endReached return and a rethrown
            // cancellation.
            mutex.unlock()
        }
    }
}
