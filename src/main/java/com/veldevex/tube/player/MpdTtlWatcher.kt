package com.veldevex.tube.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Calls [onExpired] shortly before the segment URLs of the manifest registered as playing for
 * [videoId] expire, unless that manifest was replaced or unregistered meanwhile.
 */
class MpdTtlWatcher(
    private val videoId: String,
    private val registry: SyntheticDashMpdRegistry,
    private val onExpired: () -> Unit,
) {
    private var job: Job? = null

    fun start(scope: CoroutineScope) {
        val entry = registry.playing(videoId) ?: return
        job?.cancel()
        job = scope.launch {
            delay((entry.expiresAtMs - REFRESH_MARGIN_MS - System.currentTimeMillis()).coerceAtLeast(0L))
            if (registry.playing(videoId) === entry) onExpired()
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }

    private companion object {
        const val REFRESH_MARGIN_MS = 60_000L
    }
}
