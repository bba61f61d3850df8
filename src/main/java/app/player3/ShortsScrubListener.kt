package app.player3

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.TimeBar
import com.veldevex.tube.ui.shorts.ShortsPlayerFragment

/** Flags the fragment while the user scrubs and seeks the player when a scrub ends uncanceled. */
class ShortsScrubListener(
    val fragment: ShortsPlayerFragment,
    val player: ExoPlayer,
) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        // The flag stays set for the whole scrub and is cleared on stop, even when the scrub is
        // canceled.
        fragment.isPaused = true
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        fragment.isPaused = false
        if (!canceled) {
            // A canceled scrub leaves the playback position unchanged.
            player.seekTo(position)
        }
    }
}
