package app.player2

import android.util.Log
import com.veldevex.tube.player.ExtractionRateLimiter
import kotlinx.coroutines.delay

/**
 * Waits out a rate-limit delay, then refreshes the current item if it is still the same video
 * and the limiter now allows the request.
 */
class DelayedRefreshCoroutine(private val delayed: ExtractionRateLimiter.RateLimitResult.Delayed, private val viewModel: PlayerViewModel, private val videoId: String, private val requestKind: ExtractionRateLimiter.RequestKind) {

    suspend fun run() {
        delay(delayed.delayMs)
        // The user may have moved to another video during the wait, and refreshing would then hit
        // the wrong item.
        val currentId = viewModel.currentItem?.streamId
        if (currentId != videoId) {
            Log.d("PlayerViewModel", "Delayed refresh cancelled: video changed from " + videoId + " to " + currentId)
            return
        }
        // This acquires again rather than trusting the delay. A second non-Allowed result is only
        // logged, with no further retry.
        val result = viewModel.rateLimiter.acquire(videoId, requestKind)
        if (result is ExtractionRateLimiter.RateLimitResult.Allowed) {
            viewModel.currentItem?.let { item ->
            viewModel.refreshStreams(item)
        }
        } else {
            Log.w("PlayerViewModel", "Delayed refresh still blocked after delay: " + result)
        }
    }
}
