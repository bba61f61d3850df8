package com.veldevex.tube.data.extractor

import java.io.IOException
import org.schabi.newpipe.extractor.downloader.Downloader
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response

/**
 * The downloader NewPipe uses: refuses requests during a cooldown, spaces them through the
 * [rateLimiter] at the thread's [NewPipePriorityContext] priority, and starts a cooldown when the
 * server answers 429 (for its Retry-After, else [DEFAULT_COOLDOWN_MS]).
 */
class RateLimitedDownloader(
    private val delegate: Downloader,
    private val rateLimiter: GlobalNewPipeRateLimiter,
    private val cooldownState: CooldownState,
) : Downloader() {
    @Throws(IOException::class)
    override fun execute(request: Request): Response {
        val remaining = cooldownState.remainingMillis(System.currentTimeMillis())
        if (remaining > 0) throw IOException("Extractor cooling down for $remaining ms")
        try {
            rateLimiter.acquire(NewPipePriorityContext.current.get() ?: Priority.USER_FOREGROUND)
        } catch (e: InterruptedException) {
            throw IOException("Interrupted while waiting for the rate limiter", e)
        }
        val response = delegate.execute(request)
        if (response.responseCode == 429) {
            val retryAfterMs = response.responseHeaders.entries
                .firstOrNull { it.key.equals("Retry-After", ignoreCase = true) }
                ?.value?.firstOrNull()?.trim()?.toLongOrNull()?.times(1000)
            cooldownState.startCooldown(System.currentTimeMillis(), retryAfterMs ?: DEFAULT_COOLDOWN_MS)
        }
        return response
    }

    companion object {
        const val DEFAULT_COOLDOWN_MS = 60_000L
    }
}
