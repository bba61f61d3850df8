/*
 * Supplies the player's overflow menu and routes its three actions. Captions open a dialog,
 * picture-in-picture switches the activity to a window shaped like the video, and report is passed
 * to openPlayerReport.
 */
package app.player2

import android.app.PictureInPictureParams
import android.util.Rational
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.player.PlayerFragment

/**
 * Listener for the player overflow menu.
 */
class PlayerMenuListener(private val fragment: PlayerFragment) : MenuProvider {
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_captions -> {
                fragment.showCaptionsDialog()
                true
            }
            R.id.action_enter_pip -> {
                val v = fragment.player
                if (v != null) {
                    val videoFormat = v.videoFormat
                    // A 1920x1080 video gives 1920/1080. A missing format or a zero width or
                    // height falls back to 16:9.
                    val aspectRatio = if (videoFormat != null && videoFormat.width > 0 && videoFormat.height > 0) {
                        Rational(videoFormat.width, videoFormat.height)
                    } else {
                        Rational(16, 9)
                    }
                    val pipParams = PictureInPictureParams.Builder()
                        .setAspectRatio(aspectRatio)
                        .build()
                    fragment.requireActivity().enterPictureInPictureMode(pipParams)
                }
                // The item is consumed even when there is no player, and then nothing happens.
                true
            }
            // Whatever openPlayerReport returns decides whether the item counts as handled.
            // Unknown ids return false so other menu providers can take them.
            R.id.action_report -> openPlayerReport(fragment)
            else -> false
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.player_menu, menu)
    }
}
