/*
 * Fills the view model's prefetch cache by resolving streams for a list of upcoming items, one at
 * a time. An item is skipped if it is already cached or if the shared rate limiter does not allow
 * it right away. Otherwise it is resolved at background priority and stored with the view model's
 * clock time. A failure on one item is logged and the loop goes on; only cancellation ends the
 * loop early.
 */
package app.player2

import android.util.Log
import com.veldevex.tube.data.extractor.Priority
import com.veldevex.tube.player.ContentUnavailableException
import com.veldevex.tube.player.ExtractionRateLimiter.RateLimitResult
import com.veldevex.tube.player.ExtractionRateLimiter.RequestKind
import java.util.concurrent.CancellationException

class PrefetchTask(
    private val streams: List<UpNextItem>,
    private val viewModel: PlayerViewModel
) {
    suspend operator fun invoke() {
        for (stream in streams) {
            // Both this check and the later insert lock the cache object, so they are serialized
            // against any other code that locks it.
            val hasCache = synchronized(viewModel.prefetchCache) { stream.streamId in viewModel.prefetchCache }
            if (hasCache) {
                Log.d("PlayerViewModel", "Prefetch: ${stream.streamId} already cached")
                continue
            }

            // Delayed items are not waited for or retried. They drop out of this pass just like
            // blocked ones.
            when (val result = viewModel.rateLimiter.acquire(stream.streamId, RequestKind.PREFETCH)) {
                is RateLimitResult.Allowed -> {}
                is RateLimitResult.Delayed -> {
                    Log.d("PlayerViewModel", "Prefetch: Skipping ${stream.streamId} (rate limited: ${result.reason})")
                    continue
                }
                is RateLimitResult.Blocked -> {
                    Log.d("PlayerViewModel", "Prefetch: Skipping ${stream.streamId} (blocked: ${result.reason})")
                    continue
                }
            }

            try {
                Log.d("PlayerViewModel", "Prefetch: Starting for ${stream.streamId}")
                val resolved = viewModel.repository.resolveStreams(
                    streamId = stream.streamId,
                    priority = Priority.BACKGROUND_REFRESH,
                    channelId = stream.sourceChannelId
                )
                // A null result caches nothing and reports no success to the limiter.
                if (resolved != null) {
                    viewModel.rateLimiter.onExtractionSuccess(stream.streamId)
                    synchronized(viewModel.prefetchCache) {
                        // Limits the cache to twice maxPrefetchItems. With a limit of 3, storing
                        // into a map of six entries first removes the first key in iteration
                        // order.
                        if (viewModel.prefetchCache.size >= viewModel.maxPrefetchItems * 2) {
                            val oldestKey = viewModel.prefetchCache.keys.firstOrNull()
                            if (oldestKey != null) viewModel.prefetchCache.remove(oldestKey)
                        }
                        viewModel.prefetchCache[stream.streamId] = CachedPrefetch(resolved, viewModel.clock())
                    }
                    Log.d("PlayerViewModel", "Prefetch: Completed for ${stream.streamId}")
                }
            } catch (e: ContentUnavailableException) {
                Log.d("PlayerViewModel", "Prefetch: skipping archived ${stream.streamId}")
            } catch (e: Exception) {
                // Rethrown so that cancelling the calling coroutine is not swallowed by this
                // general catch.
                if (e is CancellationException) throw e
                Log.w("PlayerViewModel", "Prefetch failed for ${stream.streamId}: ${e.message}")
            }
        }
    }
}
