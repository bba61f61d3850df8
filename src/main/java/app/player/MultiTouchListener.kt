package app.player

import android.view.MotionEvent
import android.view.View
import com.veldevex.tube.ui.player.PlayerFragment

/**
 * Touch listener whose reaction to [target] depends on [kind];
 * it never consumes the event.
 * Kind 1 hands the player view's touches to the player screen's gesture detector; kinds 0 and
 * 2+, library listeners, are kept out of the build in MultiTouchListenerLibrary.kt.
 */
class MultiTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {

    /**
     * Always returns false, so the view's own handling still receives every event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            1 -> (target as PlayerFragment).gestureDetector.onTouchEvent(event)
        }
        return false
    }
}
