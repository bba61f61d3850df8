package app.player2

import com.veldevex.tube.play.R
import com.veldevex.tube.ui.player.PlayerFragment
import kotlinx.coroutines.delay

fun RetryOnRateLimit(delay: Long, retryCount: Int, retryAction: () -> Unit, fragment: PlayerFragment) = suspend {
    // Retry at most twice; after that give up and tell the user the stream is unavailable.
    delay(delay)
    // retryCount 0 or 1 retries; from 2 on it gives up.
    if (retryCount < 2) {
        retryAction()
        // The error is reported after the retry has been started.
        fragment.reportError("rate limited, retrying after ${delay}ms")
    } else {
        // Cap reached: stop retrying and tell the user.
        fragment.onStreamUnavailable()
        // No toast when the fragment has no context.
        fragment.context?.let { ctx ->
            android.widget.Toast.makeText(
                ctx,
                R.string.player_stream_unavailable,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }
}
