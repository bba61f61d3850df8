package app.auth2

import android.util.Patterns

/** True for a well-formed e-mail address. */
internal fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
