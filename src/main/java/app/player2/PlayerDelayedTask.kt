/*
 * Runs deferred fullscreen, orientation and zoom-hint work for a PlayerFragment, chosen by an
 * action code, once the task is posted to a handler or a view.
 */
package app.player2

import android.content.pm.ActivityInfo
import android.view.WindowManager
import com.veldevex.tube.ui.player.PlayerFragment

public class PlayerDelayedTask(private val fragment: PlayerFragment, private val action: Int) : Runnable {
    override fun run() {
        val f = fragment
        when (action) {
            0 -> {
                // Action 0 reapplies the fullscreen window flag and the fragment's system UI
                // flags, but only while the fragment is attached and still fullscreen.
                val activity = f.activity
                if (activity != null && f.isFullscreen) {
                    val window = activity.window
                    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    window.decorView.systemUiVisibility = f.systemUiFlags
                }
            }
            1 -> {
                val activity = f.activity
                // Action 1 releases the orientation lock. The lock fields are cleared even when
                // the activity is gone or finishing, so no stale lock remains.
                if (f.orientationLockActive && activity != null && !activity.isFinishing) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    f.orientationLockActive = false
                    f.orientationLockTarget = null
                } else if (f.orientationLockActive) {
                    f.orientationLockActive = false
                    f.orientationLockTarget = null
                }
            }
            else -> {
                // Any other action delivers the deferred zoom hint by refreshing the controls. It
                // does this once, and only while the fragment is added and has its binding.
                if (f.pendingZoomHint && f.isAdded && f.binding != null) {
                    f.pendingZoomHint = false
                    f.refreshPlayerControls()
                }
            }
        }
    }
}
