package app.player2

import com.veldevex.tube.play.R
import com.veldevex.tube.player.StreamRequestTelemetry
import com.veldevex.tube.ui.player.PlayerFragment
import kotlinx.coroutines.delay

/**
 * Same retry cap as RetryOnRateLimit; only the reported error text differs, carrying status code
 * and failure type.
 */
fun StreamFailureRetry(delay: Long, retryCount: Int, retryAction: () -> Unit, fragment: PlayerFragment, statusCode: Int?, failureType: StreamRequestTelemetry.FailureType) = suspend {
    // Retry at most twice; after that give up and tell the user the stream is unavailable.
    delay(delay)
    if (retryCount < 2) {

        retryAction()

        // A null statusCode prints as "null" here.
        fragment.reportError("HTTP $statusCode (${failureType.name})")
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
