// Kinds 0 and 2+ of app.player.MultiTouchListener, moved here unchanged (a move keeps the lines);
// this file stays out of the build. Kind 0 copies Material's DropdownMenuEndIconDelegate touch
// listener (the dropdown popup's dirty flag and activation time, PopupToggle is not in the tree);
// the other kinds copy Material's SearchView touch listener (g()/f() are isShowing()/hide()).
package app.player

import android.view.MotionEvent
import com.google.android.material.search.SearchView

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
            else -> {
                // Any kind other than 0 or 1 expects a SearchView; another target type throws
                // ClassCastException.
                val t = target as SearchView
                if (t.g()) {
                    t.f()
                }
            }
