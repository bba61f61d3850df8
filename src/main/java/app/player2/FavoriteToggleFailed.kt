package app.player2

import androidx.annotation.StringRes
import com.veldevex.tube.play.R

/**
 * Event to surface favorite toggle failures to the UI.
 */
data class FavoriteToggleFailed(
    val videoId: String,
    @StringRes val messageRes: Int = R.string.player_favorite_toggle_error,
    val canRetry: Boolean = true
) : PlayerEvent()
