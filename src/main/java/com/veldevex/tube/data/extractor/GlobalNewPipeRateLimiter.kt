package com.veldevex.tube.data.extractor

import java.io.IOException

/** Thrown when a request would have to wait longer than the limiter allows. */
class NewPipeRateLimiterTimeoutException(message: String) : IOException(message)

/**
 * Spaces out every extractor request of the process. Each request reserves the next free slot;
 * background work is spaced wider than work a user waits for. A request whose slot lies more
 * than [MAX_WAIT_MS] ahead is refused with [NewPipeRateLimiterTimeoutException].
 */
class GlobalNewPipeRateLimiter {
    private var nextFreeAt = 0L

    @Throws(NewPipeRateLimiterTimeoutException::class, InterruptedException::class)
    fun acquire(priority: Priority) {
        val now = System.currentTimeMillis()
        val slot = synchronized(this) {
            val slot = maxOf(now, nextFreeAt)
            if (slot - now > MAX_WAIT_MS) {
                throw NewPipeRateLimiterTimeoutException("Extractor rate limiter: no slot within $MAX_WAIT_MS ms ($priority)")
            }
            nextFreeAt = slot + if (priority == Priority.BACKGROUND_REFRESH) BACKGROUND_SPACING_MS else SPACING_MS
            slot
        }
        if (slot > now) Thread.sleep(slot - now)
    }

    companion object {
        const val SPACING_MS = 100L
        const val BACKGROUND_SPACING_MS = 1_000L
        const val MAX_WAIT_MS = 10_000L
    }
}
