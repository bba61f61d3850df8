package app.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.veldevex.tube.play.R
import com.veldevex.tube.ui.MainActivity

class DestinationListener(
    private val activity: MainActivity,
    private val callback: Function1<Any?, Any?>,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // The listener removes itself and clears the activity's reference, so this runs once.
        if (destination.id == R.id.mainShellFragment) {
            controller.removeOnDestinationChangedListener(this)
            activity.destinationListener = null
            // Nothing is posted if the activity is already finishing or destroyed. The posted task
            // hands the shell's nav controller to the callback, once the shell has one.
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.window.decorView.post { activity.findShellNavController()?.let(callback) }
            }
        }
    }
}
