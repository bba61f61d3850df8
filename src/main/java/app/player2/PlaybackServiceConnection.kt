package app.player2

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log
import androidx.lifecycle.Lifecycle
import com.veldevex.tube.player.PlaybackService
import com.veldevex.tube.ui.player.PlayerFragment

/**
 * Service connection for PlaybackService binding.
 */
class PlaybackServiceConnection(private val fragment: PlayerFragment) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // Any binder other than PlaybackService.LocalBinder makes this cast throw.
        val service = (binder as PlaybackService.LocalBinder).service
        fragment.playbackService = service
        // Initialize Media3 session via service
        val player = fragment.player
        // The session is set up only when both a player and a service exist.
        if (player != null && service != null) {
            service.initializeSession(player)
        }
        // Only set UI visible if we are actually started
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            // Before STARTED the UI stays marked hidden.
            fragment.playbackService?.setPlayerUiVisible(true)
        }

        // Artwork callback bound to the service captured at connection time
        val boundService = fragment.playbackService
        fragment.artworkHost().setArtworkCallback { url -> boundService?.fetchArtworkBitmap(url) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        fragment.playbackService = null
        // Mark as unbound
        fragment.isServiceBound = false
        fragment.artworkHost().setArtworkCallback(null)
        // Unexpected disconnect - attempt rebind if fragment still alive and started
        if (fragment.view != null && fragment.isAdded &&
            fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
        ) {
            Log.w("PlayerFragment", "Service disconnected unexpectedly - attempting rebind")
            // The bind result is stored, so a failed rebind leaves isServiceBound false.
            fragment.isServiceBound = PlaybackService.bind(fragment.requireContext(), this)
        }
    }
}
