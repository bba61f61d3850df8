/*
 * Turns double-taps on the player surface into seeks. The left third of the width rewinds and the
 * right third fast-forwards by a fixed step, while the middle third goes to the center-tap
 * callback, whose return value becomes the result.
 */
package app.player2

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.media3.exoplayer.ExoPlayer

/**
 * Gesture listener for player controls: double-tap on the sides seeks, double-tap in the center
 * is forwarded to [onCenterTap].
 */
class PlayerGestureListener(
        private val context: Context,
        private val player: ExoPlayer?,
        private val onCenterTap: (() -> Boolean)?,
        private val widthProvider: (() -> Int)? = null
) : GestureDetector.SimpleOnGestureListener() {

    private val seekStepMs: Long = 10000L

    /**
     * Returning true from onDown claims the gesture, so the detector goes on to deliver the later
     * double-tap.
     */
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val x = e.x
        // The screen width is used when no provider is given or the provider reports zero or less.
        val width = widthProvider?.let { it().takeIf { w -> w > 0 } } ?: context.resources.displayMetrics.widthPixels

        // With width 1080, taps below x 360 rewind, taps above 720 advance, and 360 to 720
        // inclusive count as center.
        val leftThreshold = width / 3
        val rightThreshold = width * 2 / 3

        return if (x < leftThreshold) {
            player?.let {
                val target = it.currentPosition - seekStepMs
                it.seekTo(if (target >= 0) target else 0)
                true
            } ?: false
        } else if (x > rightThreshold) {
            player?.let {
                val duration = it.duration
                // Forward seeks are skipped when the duration is not positive, yet the tap is
                // still reported as handled.
                if (duration > 0) {
                    val target = it.currentPosition + seekStepMs
                    it.seekTo(if (target <= duration) target else duration)
                }
                true
            } ?: false
        } else {
            onCenterTap?.invoke() ?: false
        }
    }
}
