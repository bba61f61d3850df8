package app.player2

import android.util.Log
import com.veldevex.tube.ui.player.PlayerFragment
import kotlinx.coroutines.delay

/**
 * Coroutine bodies run for [PlayerFragment]: "player_events" forwards the view model's
 * events to the fragment; anything else is the video render watchdog, which reports a
 * stall when audio is playing but no video frame has shown after 5 seconds.
 */
fun PlayerWatchdog(tag: String, fragment: PlayerFragment) = suspend {

    when (tag) {
        "player_events" -> fragment.viewModel.events.collect(PlayerEventCollector(fragment))

        else -> {
            // Checks once, 5 seconds after launch; no rendered frame is looked at, so the report
            // depends on this coroutine still running.
            delay(5_000)
            // Skipped when the fragment is released, the player is null or paused, or the item is
            // audio-only.
            if (!fragment.released && fragment.player?.isPlaying == true && !fragment.viewModel.uiState.value.audioOnly) {
                Log.w("PlayerFragment", "Video render watchdog: audio playing but no video frame after 5s")
                // The stall flag is set only if a metrics session exists for this stream id; the
                // error is reported regardless.
                fragment.viewModel.uiState.value.currentItem?.streamId?.let { vid ->
                    fragment.viewModel.metrics.sessions[vid]?.let {
                        it.videoRenderStallFired = true
                        Log.w("PlaybackMetrics", "video_render_stall videoId=$vid")
                    }
                }
                fragment.reportError("video render stall")
            }
        }
    }
}
