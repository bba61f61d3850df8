package com.veldevex.tube.player

import android.content.Context

/**
 * Switches for playback behaviour, read from the "playback_feature_flags" preferences; a flag
 * nobody has set keeps its default.
 */
class PlaybackFeatureFlags(context: Context) {
    private val prefs = context.getSharedPreferences("playback_feature_flags", Context.MODE_PRIVATE)

    /** Rotate YouTube clients per video after failed stream fetches. */
    val isClientRotationEnabled: Boolean get() = prefs.getBoolean("client_rotation", true)

    /** Ask the iOS client first. */
    val isIosFetchEnabled: Boolean get() = prefs.getBoolean("ios_fetch", false)

    /** Resolve the streams of list items about to be tapped. */
    val isPredictivePrefetchEnabled: Boolean get() = prefs.getBoolean("predictive_prefetch", true)

    /** Refresh a local DASH source before its URLs expire. */
    val isTtlWatcherEnabled: Boolean get() = prefs.getBoolean("ttl_watcher", true)

    /** Allow the zoom-to-fill crop to cut more of the picture. */
    fun isGenerousCropBudgetEnabled(): Boolean = prefs.getBoolean("generous_crop_budget", false)
}
