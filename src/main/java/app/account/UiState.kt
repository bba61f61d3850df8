package app.account

import android.content.Context
import com.veldevex.tube.play.R

/**
 * Immutable snapshot; StateFlow drops values equal to the current one, so an unchanged copy
 * triggers no redraw.
 */
data class UiState(
        val current: String,
        val newPassword: String,
        val confirm: String,
        val saving: Boolean,
        val error: PasswordError?)

/** Why changing the password failed. */
enum class PasswordError {
    WRONG_PASSWORD,
    WEAK_PASSWORD,
    PASSWORD_MISMATCH,
    NETWORK,
    UNKNOWN;

    /** The message shown for this error; NETWORK and UNKNOWN both show the network message. */
    fun toString(context: Context): String = context.getString(
        when (this) {
            WRONG_PASSWORD -> R.string.edit_password_wrong_current
            WEAK_PASSWORD -> R.string.edit_password_weak
            PASSWORD_MISMATCH -> R.string.edit_password_mismatch
            NETWORK, UNKNOWN -> R.string.profile_error_network
        },
    )
}

/** What the password sheet reports once: [Success] closes it. */
sealed interface PasswordEvent {
    object Idle : PasswordEvent
    object Success : PasswordEvent
}
