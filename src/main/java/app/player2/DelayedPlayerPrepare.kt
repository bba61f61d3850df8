/*
 * Returns a suspend lambda that waits delay milliseconds, then prepares and starts the player.
 */
package app.player2

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

fun DelayedPlayerPrepare(delay: Long, player: ExoPlayer) = suspend {
    delay(delay)
    player.prepare()
    player.playWhenReady = true
}
