package com.veldevex.tube.player

import android.app.ActivityManager
import android.content.Context
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl

/**
 * Buffer sizes for the players, chosen by the device: low-RAM devices keep a shorter buffer ahead,
 * others the player defaults. Playback starts after a short buffer either way.
 */
class AdaptiveBufferPolicy(context: Context) {
    private val lowRam: Boolean =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.isLowRamDevice == true

    fun createLoadControl(): LoadControl {
        val maxBufferMs = if (lowRam) 20_000 else DefaultLoadControl.DEFAULT_MAX_BUFFER_MS
        return DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                minOf(DefaultLoadControl.DEFAULT_MIN_BUFFER_MS, maxBufferMs),
                maxBufferMs,
                START_BUFFER_MS,
                REBUFFER_MS,
            )
            .build()
    }

    private companion object {
        const val START_BUFFER_MS = 1_000
        const val REBUFFER_MS = 2_000
    }
}
