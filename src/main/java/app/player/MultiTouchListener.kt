package app.player

import android.view.MotionEvent
import android.view.View
import com.veldevex.tube.ui.player.PlayerFragment
import com.google.android.material.search.SearchView

/**
 * Touch listener whose reaction to [target] depends on [kind];
 * it never consumes the event.
 */
class MultiTouchListener(private val target: Any, private val kind: Int) : View.OnTouchListener {

    /**
     * Always returns false, so the view's own handling still receives every event.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val h = target as PopupToggle
                if (event.action == MotionEvent.ACTION_UP) {
                    // A gap over 300 ms, or a clock that moved backwards, clears dirty before
                    // toggling; a tap 200 ms after the previous one keeps it true.
                    val diff = System.currentTimeMillis() - h.activatedAt
                    if (diff < 0L || diff > 300L) {
                        h.dirty = false
                    }
                    h.toggle()
                    h.dirty = true
                    h.activatedAt = System.currentTimeMillis()
                }
            }
            1 -> (target as PlayerFragment).gestureDetector.onTouchEvent(event)
            else -> {
                // Any kind other than 0 or 1 expects a SearchView; another target type throws
                // ClassCastException.
                val t = target as SearchView
                if (t.g()) {
                    t.f()
                }
            }
        }
        return false
    }
}
