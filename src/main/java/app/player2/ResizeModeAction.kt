/*
 * Serves two fragment actions chosen by kind: kind 0 toggles the player's resize mode between fit
 * and zoom, and any other kind returns a crop budget fraction. The result type differs by kind,
 * Boolean or Float.
 */
package app.player2

import android.widget.Toast
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.player.PlayerFragment

class ResizeModeAction(private val fragment: PlayerFragment, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> {
            // Returns false without changing any state when the view is not ready or binding is
            // null.
            if (!fragment.viewReady) return false
            val b = fragment.binding ?: return false
            fragment.resizeChanged = true
            // Resize modes: 4 = zoom, 0 = fit
            fragment.resizeMode = if (fragment.resizeMode == 4) {
                0
            } else {
                4
            }
            // The new mode is stored on the fragment first, then applied to the player view, so
            // both always hold the same value.
            b.playerView.resizeMode = fragment.resizeMode
            val modeName = if (fragment.resizeMode == 4) {
                fragment.getString(R.string.player_resize_mode_zoom)
            } else {
                fragment.getString(R.string.player_resize_mode_fit)
            }
            Toast.makeText(fragment.requireContext(), modeName, Toast.LENGTH_SHORT).show()
                return true
            }
            else -> {
            // Returns 0.20 when the generous crop budget flag is enabled and 0.05 otherwise.
            return if (fragment.playbackFeatureFlags.isGenerousCropBudgetEnabled()) 0.20f else 0.05f
            }
        }
    }
}
