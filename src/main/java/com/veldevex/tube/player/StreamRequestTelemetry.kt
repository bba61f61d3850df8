package com.veldevex.tube.player

import android.util.Log

/** Logs how stream and channel requests went. */
class StreamRequestTelemetry {
    /** Why a stream request failed. */
    enum class FailureType { URL_EXPIRED, GEO_RESTRICTED, RATE_LIMITED, UNKNOWN_403, HTTP_ERROR, NETWORK_ERROR }

    fun recordChannelHeaderLoad(channelId: String, durationMs: Long, success: Boolean, errorType: String? = null) {
        Log.d(TAG, "channel_header_load channelId=$channelId durationMs=$durationMs success=$success error=$errorType")
    }

    private companion object {
        const val TAG = "StreamRequestTelemetry"
    }
}
