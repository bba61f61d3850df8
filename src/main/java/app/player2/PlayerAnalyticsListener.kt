/*
 * Feeds ExoPlayer analytics callbacks into per-stream playback metrics kept by the fragment's view
 * model. Each callback looks up the metrics session for the stream the UI currently shows. It
 * records nothing when there is no current item or no session for it.
 */
package app.player2

import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.veldevex.tube.ui.player.PlayerFragment

/**
 * Internal AnalyticsListener implementation for metrics collection.
 */
class PlayerAnalyticsListener(
    private val fragment: PlayerFragment
) : AnalyticsListener {

    /**
     * Adds each reported batch to the session's running atomic count, so the total builds up
     * across callbacks.
     */
    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        val currentStreamId = fragment.viewModel.uiState.value.currentItem?.streamId
        if (currentStreamId != null) {
            fragment.viewModel.metrics.sessions[currentStreamId]?.droppedFrameCount?.addAndGet(droppedFrames)
        }
    }

    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        elapsedMs: Long,
        initializationDurationMs: Long
    ) {
        val currentStreamId = fragment.viewModel.uiState.value.currentItem?.streamId
        if (currentStreamId != null) {
            // Check for software decoder (common software decoder prefixes)
            val isSoftware = decoderName.startsWith("c2.android.") ||
                    decoderName.startsWith("OMX.google.")

            // A name like OMX.google.h264.decoder sets fallback to true, and any other prefix sets
            // it false. The surface type is always stored as the fixed value surface_view.
            fragment.viewModel.metrics.sessions[currentStreamId]?.decoderName = decoderName
            fragment.viewModel.metrics.sessions[currentStreamId]?.decoderFallbackUsed = isSoftware
            fragment.viewModel.metrics.sessions[currentStreamId]?.decoderInitTimeMs = initializationDurationMs
            fragment.viewModel.metrics.sessions[currentStreamId]?.surfaceType = "surface_view"
        }
    }
}
